/*
 * Shows a SingleInputDialog over a bare Robolectric activity, types into its input, clicks its
 * views by fixed ids, and checks the listener calls recorded in the fields below. It checks that
 * the cancel-side click does not confirm, that '!' never reaches confirm, and that the dialog
 * stays open until close().
 */
package com.ixrorio.tiyu.weight.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The benefit-code dialog of the Mine tab, built as the app builds it, its views found by their pinned ids. */
@RunWith(RobolectricTestRunner.class)
public class SingleInputDialogTest {

    /**
     * Last text passed to confirm(); it stays null until a confirm click.
     */
    private String confirmed;
    /**
     * Counts cancel() calls; the first click below should raise it to 1.
     */
    private int cancels;

    @Test
    public void confirmHandsOnTheFilteredInputAndOnlyCloseDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleInputDialog dialog = new SingleInputDialog(activity, new SingleInputDialog.SingleInputListener() {
            @Override
            public void cancel() {
                cancels++;
            }

            @Override
            public void confirm(String input) {
                confirmed = input;
            }
        });
        dialog.show();
        // Runs the main-looper work queued by show() before any view lookup.
        ShadowLooper.idleMainLooper();

        EditText input = dialog.dialog.findViewById(2131362057);
        input.setText("VIP2024!");
        dialog.setConfirmText("兑换");
        // This view's click calls cancel() and leaves confirmed null.
        dialog.dialog.findViewById(2131362562).performClick();
        assertEquals(1, cancels);
        assertNull(confirmed);
        dialog.dialog.findViewById(2131361927).performClick();
        // '!' is dropped before confirm, and confirming leaves the dialog showing.
        assertEquals("VIP2024", confirmed);
        assertTrue(dialog.isDialogShowing());
        // the character after a refused one is kept
        input.setText("VIP!2024");
        dialog.dialog.findViewById(2131361927).performClick();
        assertEquals("VIP2024", confirmed);

        // Dismissal here is expected only from close(); the idle lets it take effect.
        dialog.close();
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.dialog.isShowing());
    }
}
