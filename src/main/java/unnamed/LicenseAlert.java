package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

/**
 * Alert showing the licence and version information.
 */
public final class LicenseAlert extends Alert {
    /**
     * the only instance
     */
    private static Displayable instance;

    /**
     * get the instance
     * @return the instance
     */
    public static synchronized Displayable getInstance(){
        // Created once, on first use; synchronized so concurrent first calls cannot build two
        // alerts.
        if (instance == null) instance=new LicenseAlert();
        return instance;
    }

    /**
     * Private constructor
     */
    private LicenseAlert() {
        super("GNU License");
        this.setString("This is a open-source software for mobile phones with MIDP-2.0"+"\n\n"+"Version: 0.08"+" \nBuild 20060919"+"\n\n"+"Written by nightowl, Taiwan,ROC."+"\n(nightowl@mail.example)"+"\n");
        this.setType(AlertType.INFO);
        // FOREVER keeps the alert on screen until the user dismisses it.
        this.setTimeout(Alert.FOREVER);
    }

}
