package endicon;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.calendar.ui.ActionClickListener;

/**
 * The clear-text end icon of a text field: shown only while the field holds text; a click on it
 * empties the field (ActionClickListener's last case).
 */
public final class ClearTextDelegate implements TextWatcher {

    public final EditText editText;
    public final View endIcon;

    public ClearTextDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ActionClickListener(2, this));
        if (editText != null) {
            editText.addTextChangedListener(this);
        }
        refreshIconState();
    }

    /** Shows the icon while the field holds text and hides it otherwise. */
    public void refreshIconState() {
        boolean hasText = editText != null && editText.getText() != null && editText.getText().length() > 0;
        endIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshIconState();
    }
}
