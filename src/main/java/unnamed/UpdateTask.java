package unnamed;

import java.util.TimerTask;

/**
 * Timer task that updates the owner's display
 */
public final  class UpdateTask extends TimerTask {

    /**
     * the ownder of this
     */
    private final UpdateScreen owner;
    private boolean refresh;
      
    /**
     * constructor. Obtain owner instance
     * @param _owner the owner
     * @param _refresh whether to refresh when run
     */
    public UpdateTask(UpdateScreen _owner,boolean _refresh){
        owner=_owner;
        refresh=_refresh;
    }
    
    /**
     * running of this thread
     */
    public final void run() {
       
        // With refresh false, each run does nothing. If update throws, the status is left at
        // "Updating...".
        if(refresh)
        {
            owner.setStatus("Updating...");
            owner.update(true);
            owner.setStatus("");
        }
       
    }
}
