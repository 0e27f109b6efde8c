/*
 * Serves one long-click listener for two button classes, chosen by the type field that each
 * constructor sets. Type 0 treats target as MyFAB and shows a tooltip with attributeText while
 * checked, otherwise with its content description. Any other type treats target as MyFAB3 and
 * picks the text from its state.
 */
package app.animation;

import android.view.View;

import com.brilaza.nextplayer.util.view.MyFAB;
import com.brilaza.nextplayer.util.view.MyFAB3;

import util.CollectionsHelper;

public final class LongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object target;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0: {
                MyFAB this$0 = (MyFAB) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                CharSequence charSequence = this$0.checked ? this$0.attributeText : this$0.getContentDescription();
                // With no text, no tooltip appears, but true is still returned, so the long click
                // counts as handled.
                if (charSequence != null) {
                    CollectionsHelper.showTooltip(this$0, charSequence.toString());
                }
                return true;
            }
            default: {
                MyFAB3 this$0 = (MyFAB3) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                int state = this$0.state;
                CharSequence charSequence;
                if (state == 0) {
                    charSequence = this$0.getContentDescription();
                } else if (state == 1) {
                    charSequence = this$0.label;
                } else if (state == 2) {
                    charSequence = this$0.hint;
                } else {
                    // A state outside 0 to 2 throws IllegalStateException.
                    throw new IllegalStateException();
                }
                if (charSequence != null) {
                    CollectionsHelper.showTooltip(this$0, charSequence.toString());
                }
                return true;
            }
        }
    }

    /**
     * Type 1 is handled by the default branch of onLongClick.
     */
    public LongClickListener(MyFAB3 target) {
        this.type = 1;
        this.target = target;
    }

    public LongClickListener(MyFAB target) {
        this.type = 0;
        this.target = target;
    }
}
