package unnamed;

/**
 * all settings data
 */
public final  class SettingsFlags {
    /**
     * whether auto scroll
     */
    public boolean autoScroll;

    /**
     * sound on or off
     */
    public boolean soundEnabled;
    /**
     * vibration on or off
     */
    public boolean vibrateEnabled;

    public boolean dirty;


    /**
     * current seleceted option
     */
    public int selectedIndex;

    /**
     * view flags
     */
    public boolean[] flags;

    /**
     * whether mainly running
     */
    public boolean running;

    /**
     * store a copy of the given flags
     */
    public final void setFlags(boolean[] _flags){
        // Copies element by element so later changes to the caller's array leave these settings
        // unchanged. A null array throws NullPointerException.
        this.flags=new boolean[_flags.length];
        for(int _i=0;_i< flags.length;_i++)
        {
            flags[_i]=_flags[_i];
        }
    }



}
