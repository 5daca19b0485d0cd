// Stand-in for jaaksi pickerview 3.x (org.jaaksi.pickerview; not served by any registry reachable here): only the members this app calls.
package org.jaaksi.pickerview.dialog;

import org.jaaksi.pickerview.picker.BasePicker;

/** A dialog that hosts a picker's view: built once when the picker is created, then shown on demand. */
public interface IPickerDialog {
    /** Called when the picker is created; the dialog takes {@link BasePicker#view()} into itself. */
    void onCreate(BasePicker picker);

    void showDialog();
}
