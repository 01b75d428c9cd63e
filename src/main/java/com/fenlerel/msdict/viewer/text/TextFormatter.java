package com.fenlerel.msdict.viewer.text;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

/** Formats a headword for lists: the given typeface, and a "(...)" suffix in italic. */
public class TextFormatter {
	public static CharSequence format(String text, Typeface typeface) {
		if (text == null) {
			return null;
		}
		SpannableString result = new SpannableString(text);
		if (typeface != null) {
			result.setSpan(new TypefaceSpan(typeface), 0, text.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// "bank (river)": the parenthesised part
		int open = text.lastIndexOf('(');
		// open > 0 keeps a headword that is wholly "(...)" upright. For "bank (river)", italic
		// runs from index 5 to the end.
		if (open > 0 && text.endsWith(")")) {
			result.setSpan(new StyleSpan(Typeface.ITALIC), open, text.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return result;
	}
}
