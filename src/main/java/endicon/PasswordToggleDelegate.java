package endicon;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.calendar.ui.ViewClickListener;

/**
 * The password-visibility end icon of a text field: a click switches the field between masked and
 * plain text (ViewClickListener's last case); the icon is selected while the text shows.
 */
public final class PasswordToggleDelegate {

    public final EditText editText;
    public final View endIcon;

    public PasswordToggleDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ViewClickListener(2, this));
        refreshIconState();
    }

    /** Selects the icon while the text is shown in plain and clears it while the text is masked. */
    public void refreshIconState() {
        endIcon.setSelected(editText != null
                && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
