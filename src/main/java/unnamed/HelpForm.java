/*
 * Shows the given text on a form titled Help with a Back command, whose selection hands the
 * command's label to Notifier.showMessage.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class HelpForm extends Form implements CommandListener {

    public HelpForm(String text) {
        super("Help");
        append(text);
        addCommand(new Command("Back", Command.BACK, 1));
        // Without this listener registration, pressing Back would trigger nothing.
        setCommandListener(this);
    }

    @Override
    public final void commandAction(Command cmd, Displayable displayable) {
        Notifier.showMessage(cmd.getLabel());
    }
}
