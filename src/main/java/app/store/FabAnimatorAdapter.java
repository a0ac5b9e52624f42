/*
 * Combines several unrelated roles in one final class, and the constructor used decides which role
 * an instance plays. One role is a FabSize source that reads the cast extended floating action
 * button and falls back to two other FabSize objects. Another is a CancelListener that ends an
 * Animator and logs, and the rest hold a solver row or a peer database with two statement helpers.
 * The fields are plain Objects that each method casts to its own role's types, so calling a method
 * on an instance built for another role throws ClassCastException. Only toString reads type.
 */
package app.store;

import android.animation.Animator;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.work.database.EntityAdapter;
import app.work.database.SharedStatement;

import core.CancelListener;

import material.FabSize;

import solver.GoalRow;
import solver.Variable;

import threads.lite.store.PeerDatabase;

public final class FabAnimatorAdapter implements CancelListener, FabSize {
    // Selects which of the combined roles this instance plays
    public final int type;
    public final Object fab;
    public Object animator;
    public final Object operation;

    /**
     * Role 1 leaves animator null, so toString prints "[ ] null" until a Variable is assigned to
     * animator.
     */
    public FabAnimatorAdapter(GoalRow outer, GoalRow row) {
        this.type = 1;
        this.fab = outer;
        this.operation = row;
    }

    /**
     * For the FabSize methods, fab must be an ExtendedFloatingActionButton and animator and
     * operation must be FabSize fallbacks; onCancel instead needs animator to be an Animator.
     */
    public FabAnimatorAdapter(Object fab, Object animator, Object operation, int type) {
        this.type = type;
        this.fab = fab;
        this.animator = animator;
        this.operation = operation;
    }

    @Override // FabSize
    public final int getWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.fab;
        // A value of -1 defers to animator, 0 and -2 defer to operation, and any other value is
        // returned as is; e.g. M = 120 gives 120, while M = 0 gives operation's width.
        if (button.M == -1) {
            return ((FabSize) this.animator).getWidth();
        } else if (button.M != 0 && button.M != -2) {
            return button.M;
        } else {
            return ((FabSize) this.operation).getWidth();
        }
    }

    @Override // FabSize
    public final int getHeight() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.fab;
        // The same three-way choice as getWidth, applied to N and the fallbacks' heights.
        if (button.N == -1) {
            return ((FabSize) this.animator).getHeight();
        } else if (button.N != 0 && button.N != -2) {
            return button.N;
        } else {
            return ((FabSize) this.operation).getHeight();
        }
    }

    @Override // FabSize
    public final int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.fab).F;
    }

    @Override // FabSize
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.fab).G;
    }

    @Override // FabSize
    public final ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.fab;
        // A 0 in either field becomes -2, ViewGroup.LayoutParams.WRAP_CONTENT; every other value,
        // including -1, passes through unchanged.
        return new ViewGroup.LayoutParams(button.M == 0 ? -2 : button.M, button.N != 0 ? button.N : -2);
    }

    @Override // CancelListener
    public final void onCancel() {
        ((Animator) animator).end();
        // Level 2 is Log.VERBOSE, so the message appears only when FragmentManager verbose logging
        // is on; the animator is ended either way.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override
    public final String toString() {
        switch (type) {
            case 1: {
                Variable variable = (Variable) this.animator;
                String result = "[ ";
                if (variable != null) {
                    // Prints the first nine strength entries; a null animator skips the loop but
                    // still appends "null".
                    for (int index = 0; index < 9; index++) {
                        result = result + variable.strengthVector[index] + " ";
                    }
                }
                return result + "] " + variable;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Role 0 hands this to each helper while the instance is still partly built: EntityAdapter is
     * created before operation and fab are set, and SharedStatement before fab is set.
     */
    public FabAnimatorAdapter(PeerDatabase peerDatabase) {
        this.type = 0;
        this.animator = peerDatabase;
        this.operation = new EntityAdapter(this, peerDatabase, 9);
        this.fab = new SharedStatement(this, peerDatabase, 1);
    }
}
