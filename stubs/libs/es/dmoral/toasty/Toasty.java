// Stand-in for Toasty 1.5.x (es.dmoral.toasty; not served by any registry reachable here): only the members this app calls.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** Toasts with an icon and a coloured rounded background, over android.widget.Toast (the view is built in code). */
public class Toasty {
    private static boolean tintIcon = true;
    private static int gravity = -1;
    private static int xOffset = 0;
    private static int yOffset = 0;

    private Toasty() {
    }

    public static Toast custom(Context context, CharSequence message, int iconRes, int tintColorRes, int duration,
                               boolean withIcon, boolean shouldTint) {
        Drawable icon = withIcon && iconRes != 0 ? context.getDrawable(iconRes) : null;
        int tintColor = tintColorRes != 0 ? context.getColor(tintColorRes) : Color.DKGRAY;
        Toast toast = Toast.makeText(context, "", duration);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 12);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(context, 24));
        background.setColor(shouldTint ? tintColor : Color.parseColor("#353A3E"));
        root.setBackground(background);

        if (icon != null) {
            ImageView iconView = new ImageView(context);
            if (tintIcon) {
                icon = icon.mutate();
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
            iconView.setImageDrawable(icon);
            int size = dp(context, 24);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = dp(context, 8);
            root.addView(iconView, lp);
        }
        TextView text = new TextView(context);
        text.setText(message);
        // Text colour and size are fixed here, always white and 16sp, where Toasty takes them from
        // its Config (defaults white and 16sp). Config here carries only icon tinting and gravity.
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(text);

        toast.setView(root);
        toast.setDuration(duration);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        return toast;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Defaults for every toast made after {@link #apply()}. */
    public static class Config {
        private boolean tintIcon = Toasty.tintIcon;
        private int gravity = Toasty.gravity;
        private int xOffset = Toasty.xOffset;
        private int yOffset = Toasty.yOffset;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        /** Whether the icon is drawn in the text colour. */
        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public Config setGravity(int gravity, int xOffset, int yOffset) {
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        public void apply() {
            Toasty.tintIcon = tintIcon;
            Toasty.gravity = gravity;
            Toasty.xOffset = xOffset;
            Toasty.yOffset = yOffset;
        }
    }
}
