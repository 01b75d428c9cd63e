/*
 * Turns a richtext Document tree into one spannable string and shows it in a DocView inside this
 * scroll view. render walks the tree depth first through append, which adds text, line breaks,
 * image placeholders and anchor offsets, then wraps each node's range in link and style spans.
 * Anchors and the pending scroll offset live in fields of the DocView, so its own offset lookups
 * see the same values. A scroll to a char offset is stored as pendingOffset and applied by
 * applyScroll at once, or from onLayout once a layout exists. The loader, drawer and listener are
 * read only when a span is measured, drawn or clicked.
 */
package com.fenlerel.msdict.viewer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;

import com.fenlerel.richtext.Document;
import com.fenlerel.richtext.ImageData;
import com.fenlerel.richtext.ImageLoader;
import com.fenlerel.richtext.Style;

/** Scrolling view of a richtext Document, rendered as styled text in its DocView. */
public class ArticleView extends ScrollView {
	/**
	 * Created here, not inflated, and added as the one child a ScrollView allows.
	 */
	private final DocView docView;

	private Document document;

	private ImageLoader imageLoader;

	private ImageDrawer imageDrawer;

	private LinkListener linkListener;

	private boolean paged;

	/**
	 * When false, append skips HEADER nodes with their whole subtree.
	 */
	private boolean headerVisible = true;

	// while rendering: the next element starts on a new line
	private boolean breakPending;

	/**
	 * 18sp matches the default of setTextSize; LinkMovementMethod is what lets a touch reach
	 * LinkSpan.onClick.
	 */
	public ArticleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		docView = new DocView(context);
		docView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		docView.setMovementMethod(LinkMovementMethod.getInstance());
		addView(docView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public DocView getDocView() {
		return docView;
	}

	public void setImageLoader(ImageLoader loader) {
		imageLoader = loader;
	}

	public void setImageDrawer(ImageDrawer drawer) {
		imageDrawer = drawer;
	}

	public void setOnLinkListener(LinkListener listener) {
		linkListener = listener;
	}

	public void setPaged(boolean paged) {
		this.paged = paged;
	}

	/** Shows a document from its top; null clears the view. */
	public void setDocument(Document document) {
		this.document = document;
		// The long-press offset and any deferred scroll belong to the old text, so both are
		// cleared before the new text is built.
		docView.pressOffset = -1;
		docView.pendingOffset = -1;
		render();
		scrollTo(0, 0);
	}

	public void clearContent() {
		setDocument(null);
	}

	/** Renders the current document again, asking for its images anew. */
	public void refresh() {
		// Unlike setDocument, keeps the scroll position, pressOffset and pendingOffset.
		render();
	}

	public void setHeaderVisible(boolean visible) {
		if (headerVisible != visible) {
			headerVisible = visible;
			render();
		}
	}

	public void resetView() {
		docView.pressOffset = -1;
		if (docView.getText() instanceof Spannable) {
			Selection.removeSelection((Spannable) docView.getText());
		}
	}

	public void setTextSize(String size) {
		// Any other value, null included, gives 18sp; calling equals on the literal keeps null
		// from throwing.
		float sp = 18;
		if ("small".equals(size)) {
			sp = 14;
		} else if ("large".equals(size)) {
			sp = 24;
		}
		docView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
	}

	public int getScrollPosition() {
		return getScrollY();
	}

	/** Scrolls so that the line of a char offset is at the top, now or after layout. */
	public void scrollTo(int offset) {
		// Negative offsets become 0; while either view still waits for layout, onLayout applies
		// the offset instead.
		docView.pendingOffset = Math.max(offset, 0);
		if (!isLayoutRequested() && !docView.isLayoutRequested()) {
			applyScroll();
		}
	}

	/** The word at the last long press, or null. */
	public String getSelectedWord() {
		CharSequence text = docView.getText();
		int start = docView.pressOffset;
		// An offset equal to the length is allowed; the backward scan then finds the last word.
		if (start < 0 || start > text.length()) {
			return null;
		}
		int end = start;
		// For "go home" pressed at offset 2, the space, start walks back to 0 and end stays 2,
		// giving "go": a press just after a word takes that word.
		while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
			start--;
		}
		while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
			end++;
		}
		// Null when neither side of the offset is a letter or digit.
		return start < end ? text.subSequence(start, end).toString() : null;
	}

	public void lookupWord(String word) {
		if (linkListener != null) {
			linkListener.onLookup(word, null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Applies a scroll that scrollTo deferred until the text had a layout.
		applyScroll();
	}

	private void applyScroll() {
		Layout layout = docView.getLayout();
		// Without a layout the offset stays pending for the next onLayout.
		if (docView.pendingOffset < 0 || layout == null) {
			return;
		}
		// An offset past the end is clamped to the text length, landing on the last line.
		int line = layout.getLineForOffset(Math.min(docView.pendingOffset, docView.length()));
		// Cleared first; scrollTo(0, y) below is the two-argument View method, so it does not come
		// back here.
		docView.pendingOffset = -1;
		// Line tops are measured inside the DocView, so its top and top padding are added to get
		// the scroll y.
		scrollTo(0, docView.getTop() + docView.getTotalPaddingTop() + layout.getLineTop(line));
	}

	private void render() {
		SpannableStringBuilder text = new SpannableStringBuilder();
		// Anchor offsets fit only this text, so they are rebuilt with it; a null document leaves
		// empty text and no anchors.
		docView.anchors.clear();
		breakPending = false;
		if (document != null) {
			append(text, document);
		}
		docView.setText(text);
	}

	private void append(SpannableStringBuilder text, Document node) {
		int type = node.getType();
		// A hidden header adds nothing, not even a line break.
		if (type == Document.HEADER && !headerVisible) {
			return;
		}
		// A block starts on a fresh line and sets breakPending so that the node after it does too.
		boolean block = type == Document.BLOCK || type == Document.PARAGRAPH
				|| type == Document.HEADER;
		if (block || breakPending) {
			newLine(text);
		}
		// Spans for this node cover start up to the end of the text after its children, so nested
		// nodes give nested ranges.
		int start = text.length();
		if (type == Document.TEXT) {
			if (node.getText() != null) {
				text.append(node.getText());
			}
		} else if (type == Document.BREAK) {
			text.append('\n');
		} else if (type == Document.IMAGE) {
			String key = node.getString(Document.URL);
			if (key != null) {
				// U+FFFC is the single char the PictureSpan replaces when drawn; an IMAGE without
				// URL adds nothing.
				text.append('\uFFFC');
				text.setSpan(new PictureSpan(key), start, start + 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else if (type == Document.ANCHOR) {
			String name = node.getString(Document.URL);
			// The first anchor of a name wins. An anchor adds no text, so its offset is where the
			// next content begins.
			if (name != null && !docView.anchors.containsKey(name)) {
				docView.anchors.put(name, Integer.valueOf(start));
			}
		} else {
			// Every other type, including ROOT, SPAN, LINK and the block types, renders its
			// children in order.
			for (Document child = node.first(); child != null; child = child.next()) {
				// each child of the root starts a line
				if (type == Document.ROOT) {
					breakPending = true;
				}
				append(text, child);
			}
		}
		// A LINK without URL keeps its text but gets no click span.
		if (type == Document.LINK && node.getString(Document.URL) != null) {
			span(text, new LinkSpan(node.getString(Document.URL)), start);
		}
		applyStyle(text, node.getStyle(), start);
		if (block) {
			breakPending = true;
		}
	}

	private void newLine(SpannableStringBuilder text) {
		int length = text.length();
		// Adds at most one break: none at the very start and none after text already ending in
		// one, so stacked blocks leave no blank lines.
		if (length > 0 && text.charAt(length - 1) != '\n') {
			text.append('\n');
		}
		breakPending = false;
	}

	private void applyStyle(SpannableStringBuilder text, Style style, int start) {
		if (style == null) {
			return;
		}
		// A color of 0 adds no span, following Style's rule that 0 means none.
		if (style.color != 0) {
			// a color without alpha is taken as opaque
			int color = style.color;
			// 0x336699 becomes 0xff336699; a color with any alpha bits is kept as given.
			if ((color >>> 24) == 0) {
				color |= 0xff000000;
			}
			span(text, new ForegroundColorSpan(color), start);
		}
		// Both bits together give a single BOLD_ITALIC StyleSpan.
		int face = 0;
		if ((style.decoration & Style.BOLD) != 0) {
			face |= Typeface.BOLD;
		}
		if ((style.decoration & Style.ITALIC) != 0) {
			face |= Typeface.ITALIC;
		}
		if (face != 0) {
			span(text, new StyleSpan(face), start);
		}
		// Only underline 1 and align 1 or 2 add spans; any other value leaves the default.
		if (style.underline == 1) {
			span(text, new UnderlineSpan(), start);
		}
		if (style.align == 1) {
			span(text, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), start);
		} else if (style.align == 2) {
			span(text, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start);
		}
	}

	private static void span(SpannableStringBuilder text, Object span, int start) {
		// An empty range, such as an element without text, gets no span.
		if (text.length() > start) {
			text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/** A link; a click hands the raw href to the listener. */
	private class LinkSpan extends ClickableSpan {
		private final String href;

		LinkSpan(String href) {
			this.href = href;
		}

		@Override
		public void onClick(View widget) {
			if (linkListener != null) {
				linkListener.onLinkClick(href);
			}
		}
	}

	/** An image, sized and drawn by what the image loader gives for its key. */
	private class PictureSpan extends ReplacementSpan {
		private final String key;

		PictureSpan(String key) {
			this.key = key;
		}

		private ImageData image() {
			// Looked up on every call, not cached; null when no loader is set.
			return imageLoader == null ? null : imageLoader.getImage(key);
		}

		@Override
		public int getSize(Paint paint, CharSequence text, int start, int end,
				Paint.FontMetricsInt fm) {
			ImageData image = image();
			// An image the loader cannot give takes no width.
			if (image == null) {
				return 0;
			}
			// the image stands on the baseline
			if (fm != null) {
				// The image sits wholly above the baseline: a 40px high image gives ascent -40 and
				// descent 0.
				fm.ascent = -image.getHeight();
				fm.top = fm.ascent;
				fm.descent = 0;
				fm.bottom = 0;
			}
			return image.getWidth();
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end,
				float x, int top, int y, int bottom, Paint paint) {
			ImageData image = image();
			if (image != null && imageDrawer != null) {
				// y is the baseline, so the top is y minus the height, matching getSize; nothing
				// is drawn without a drawer.
				imageDrawer.drawImage(canvas, paint, (int) x, y - image.getHeight(), image);
			}
		}
	}
}
