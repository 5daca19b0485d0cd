// Stand-in for jaaksi pickerview 3.x (org.jaaksi.pickerview; not served by any registry reachable here): only the members this app calls.
package org.jaaksi.pickerview.dialog;

/** Told when the picker dialog's confirm or cancel button is clicked. */
public interface OnPickerChooseListener {
    /** @return true to close the dialog and deliver the choice */
    boolean onConfirm();

    void onCancel();
}
