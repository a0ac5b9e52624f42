/*
 * Builds a Material-styled alert dialog whose window background is an inset, tinted
 * MaterialShapeDrawable. The static helpers themedContext and theme run before the superclass
 * constructor and pick the overlay context and theme id passed to it. The constructor then reads
 * four insets and the fill color from styled attributes, flipping start and end for right-to-left
 * layouts. a() lets the superclass create the dialog, then installs that background on its window
 * along with an OutsideTouchListener that uses the same insets, so the background and the touch
 * bounds always match.
 */
package ui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import app.tasks.e_2;
import app.tasks.i_2;
import app.tasks.j_2;

import f.f_2;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import core.ViewCompat;

import shape.MaterialShapeDrawable;

import threads.server.R;

import w.c_2;

public final class MaterialAlertDialog extends i_2 {
    public final MaterialShapeDrawable background;

    public final Rect insets;

    public MaterialAlertDialog(Context layoutContext) {
        super(themedContext(layoutContext), theme(layoutContext));

        // All attribute lookups below use the context held in h, not layoutContext.
        Context context = ((e_2) h).a;

        Resources.Theme dialogTheme = context.getTheme();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        null,
                        g2.a_2.p,
                        R.attr.alertDialogStyle,
                        R.style.MaterialAlertDialog_MaterialComponents);

        // Indices into g2.a_2.p are 2 for start, 3 for top, 1 for end and 0 for bottom; each falls
        // back to its dimen resource when unset.
        int backgroundInsetStart =
                attributes.getDimensionPixelSize(
                        2,
                        context
                                .getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int backgroundInsetTop =
                attributes.getDimensionPixelSize(
                        3,
                        context
                                .getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int backgroundInsetEnd =
                attributes.getDimensionPixelSize(
                        1,
                        context
                                .getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int backgroundInsetBottom =
                attributes.getDimensionPixelSize(
                        0,
                        context
                                .getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // A TypedArray must not be read after recycle(), which is why a fresh one is obtained
        // later for the tint.
        attributes.recycle();

        // Swap start and end insets for right-to-left layouts.
        int layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
        // Rect takes left, top, right, bottom. With start 24 and end 16 in RTL, the Rect gets left
        // 16 and right 24.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            int backgroundInsetLeft = backgroundInsetEnd;
            backgroundInsetEnd = backgroundInsetStart;
            backgroundInsetStart = backgroundInsetLeft;
        }
        insets = new Rect(backgroundInsetStart, backgroundInsetTop, backgroundInsetEnd,
                backgroundInsetBottom);

        // resolveOrThrow throws if colorSurface is not set in the theme, so the dialog cannot be
        // built without it.
        TypedValue colorSurfaceValue =
                MaterialAttributes.resolveOrThrow(
                        context, R.attr.colorSurface, MaterialAlertDialog.class.getCanonicalName());

        int defaultBackgroundColor;
        // A resource reference is resolved through c_2.a; otherwise the attribute holds the color
        // value directly in data.
        if (colorSurfaceValue.resourceId != 0) {
            defaultBackgroundColor = c_2.a(context, colorSurfaceValue.resourceId);
        } else {
            defaultBackgroundColor = colorSurfaceValue.data;
        }

        attributes =
                context.obtainStyledAttributes(
                        null,
                        g2.a_2.p,
                        R.attr.alertDialogStyle,
                        R.style.MaterialAlertDialog_MaterialComponents);
        // Index 4 is the tint; when it is absent, the surface color just resolved is used.
        int backgroundTintColor = attributes.getColor(4, defaultBackgroundColor);
        attributes.recycle();

        background = new MaterialShapeDrawable(context, null, R.attr.alertDialogStyle,
                R.style.MaterialAlertDialog_MaterialComponents);
        // The elevation overlay is set up before the fill color; the elevation itself is applied
        // in a() from the decor view.
        background.initializeElevationOverlay(context);
        background.setFillColor(ColorStateList.valueOf(backgroundTintColor));

        // Use dialogCornerRadius as the corner size when it is a non-negative dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final TypedValue cornerRadius = new TypedValue();
            dialogTheme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadius, true);

            float cornerSize;
            float dimension =
                    cornerRadius.getDimension(((e_2) h).a.getResources().getDisplayMetrics());
            if (cornerRadius.type == TypedValue.TYPE_DIMENSION && dimension >= 0) {
                cornerSize = dimension;

                background.setShapeAppearanceModel(background.g.a.f(cornerSize));
            }
        }
    }

    static Context themedContext(Context layoutContext) {
        TypedValue materialAlertDialogTheme =
                MaterialAttributes.resolve(layoutContext, R.attr.materialAlertDialogTheme);
        // A missing materialAlertDialogTheme yields 0, which below means the styled context is
        // returned without the extra f_2 wrapper.
        int materialAlertDialogThemeOverlay =
                materialAlertDialogTheme == null ? 0 : materialAlertDialogTheme.data;
        // The default alertDialogStyle overlay is always applied first; the overlay from
        // materialAlertDialogTheme wraps on top of it.
        Context styledContext =
                MaterialThemeOverlay.wrap(
                        layoutContext,
                        null,
                        R.attr.alertDialogStyle,
                        R.style.MaterialAlertDialog_MaterialComponents);

        Context themedContext =
                materialAlertDialogThemeOverlay != 0
                        ? new f_2(styledContext, materialAlertDialogThemeOverlay)
                        : styledContext;
        return themedContext;
    }

    static int theme(Context layoutContext) {
        // The builder is created with the themed context.
        TypedValue materialAlertDialogThemeValue =
                MaterialAttributes.resolve(layoutContext, R.attr.materialAlertDialogTheme);
        // Resolved against layoutContext, the same lookup themedContext makes; returns 0 when the
        // attribute is absent.
        return materialAlertDialogThemeValue == null ? 0 : materialAlertDialogThemeValue.data;
    }

    public void setMessage(String message) {
        ((e_2) h).d = message;
    }

    public void setMessageRes(int messageResId) {
        e_2 p = (e_2) h;
        // getText keeps any styled spans in the resource text; an unknown id throws
        // Resources.NotFoundException.
        p.d = p.a.getText(messageResId);
    }


    @Override
    public j_2 a() {
        j_2 dialog = super.a();

        // The same background drawable is reused on every call, wrapped in a new InsetDrawable
        // each time.
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable originalBackground = background;
        if (originalBackground instanceof MaterialShapeDrawable) {
            // Copies the decor view's elevation onto the drawable for its elevation overlay.
            originalBackground.setElevation(ViewCompat.getElevation(decorView));
        }
        // Inset the background so it does not extend into the margins around the dialog.
        window.setBackgroundDrawable(
                new InsetDrawable(
                        originalBackground,
                        insets.left,
                        insets.top,
                        insets.right,
                        insets.bottom));

        // Touches outside the inset content are forwarded to the dialog.
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, insets));

        return dialog;
    }

}
