// Stand-in for the maker's com.tang.project library: a SpannableString that dialogs can carry in their argument Bundle.
package com.tang.project.bean;

import android.text.SpannableString;

import java.io.Serializable;

public class MySpannableString extends SpannableString implements Serializable {

    public MySpannableString(CharSequence source) {
        super(source);
    }

    /**
     * SpannableString itself can't be serialized, so a saved Bundle keeps the text only; the
     * spans (click handlers) are set again by whoever builds the dialog.
     */
    private Object writeReplace() {
        return new SavedText(toString());
    }

    private static class SavedText implements Serializable {
        private final String text;

        SavedText(String text) {
            this.text = text;
        }

        private Object readResolve() {
            return new MySpannableString(text);
        }
    }
}
