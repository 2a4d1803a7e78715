/*
 * Places text overlays on a working copy of the source bitmap, lets the user edit them through an
 * EditText and restyle them, then draws them into that copy. onLoad builds the copy and its Canvas
 * through resetBitmap. onAttach wires the listeners and posts addTextOverlay after 200 ms.
 * clearOverlays later sends each overlay through bakeTextOverlay onto that Canvas. The style
 * fields (color, typeface, stroke width, shadow color) seed new overlays and are pushed to the
 * selected overlay, or to every overlay when none is selected; selection changes copy the previous
 * overlay's style back into them and can report it to an optional Handler.
 */
package com.aviary.android.feather.sdk.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.aviary.android.feather.sdk.internal.utils.BitmapUtils;
import com.aviary.android.feather.sdk.widget.DrawableHighlightView;
import com.aviary.android.feather.sdk.widget.ImageViewDrawableOverlay;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * This is the panel displayed when using 'text' tool
 *
 */
public class TextToolPanel extends BaseToolPanel
	implements View.OnKeyListener, DrawableHighlightView.b, ImageViewDrawableOverlay.a_2 {

	/** Current Canvas to be used when baking */
	private Canvas canvas;

	/** Handler notified about the text overlays */
	private Handler handler;

	/** message sent to the handler when the selected overlay changes */
	private int messageWhat;

	/** Application Resources */
	private Resources resources;

	/** text input */
	private EditText editText;

	/** default text size */
	private int defaultTextSize;

	/** text color */
	private int textColor = Color.BLACK;

	/** text typeface */
	private Typeface typeface = Typeface.DEFAULT;

	String text;

	/** texts of the overlays baked into the bitmap */
	com.aviary.android.feather.sdk.internal.c.c<String> removedTexts = new com.aviary.android.feather.sdk.internal.c.c<String>();

	/** text shadow color */
	private int shadowColor = 0;

	/** text stroke width */
	private int strokeWidth = 1;
	
	/**
	 * Shares the handler with messageWhat messages, so the two are told apart only if the
	 * constructor is not given 13 as its what code.
	 */
	private static final int MSG_SHOW_KEYBOARD = 13;

	/**
	 * Carries the overlay that text edits are forwarded to; while highlightView is null, typing in
	 * the field changes no overlay.
	 */
	abstract class HighlightTextWatcher implements TextWatcher {
		public DrawableHighlightView highlightView;
	}

	/**
	 * Only onTextChanged acts: on every change it copies the field's whole text into the overlay's
	 * drawable, and only when that drawable is a graphics.a.b whose s() returns true.
	 */
	private final HighlightTextWatcher watcher = new HighlightTextWatcher() {

		@Override
		public void afterTextChanged( Editable s ) {}

		@Override
		public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}

		@Override
		public void onTextChanged( CharSequence s, int start, int before, int count ) {

			// Reads the field once so the null check and the later calls see the same overlay.
			final DrawableHighlightView hv = this.highlightView;
			if ( hv != null ) {
				if ( hv.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
					final com.aviary.android.feather.sdk.internal.graphics.a.b aviaryImageItem = (com.aviary.android.feather.sdk.internal.graphics.a.b) hv.b();
					if ( aviaryImageItem.s() ) {
						aviaryImageItem.b( s.toString() );
					}
				}
			}
		}
	};

	/**
	 * Instantiates a new text tool panel.
	 *
	 * @param context
	 *           the context
	 * @param resources
	 *           the resources
	 */
	public TextToolPanel( final com.aviary.android.feather.sdk.internal.services.e context, Resources resources ) {
		super( context );

		this.resources = resources;
	}

	/**
	 * Without a handler, as in the two-argument constructor, selection changes update the style
	 * fields but are reported to no one.
	 */
	public TextToolPanel( final com.aviary.android.feather.sdk.internal.services.e context, Resources resources, Handler handler, int what ) {
		super( context );
		this.resources = resources;
		this.handler = handler;
		messageWhat = what;
	}

	/**
	 * Show text editor.
	 * 
	 * @param dhv
	 *           the dhv
	 */
	private void showTextEditor( final DrawableHighlightView dhv ) {
		if ( dhv != null ) {
			dhv.b( true );
			imageView.postInvalidate();
		}

		// The watcher is detached before setText so that loading this overlay's text into the
		// field is not written back into the previous overlay or into this one.
		watcher.highlightView = null;
		editText.removeTextChangedListener( watcher );

		final com.aviary.android.feather.sdk.internal.graphics.a.b aviaryImageItem = (com.aviary.android.feather.sdk.internal.graphics.a.b) dhv.b();
		// When d() is true the field starts empty; otherwise it shows the drawable's n() value,
		// which must be a String.
		String text = aviaryImageItem.d() ? "" : (String) aviaryImageItem.n();

		editText.setText( text );
		// Puts the caret after the last character so typing appends.
		editText.setSelection( editText.length() );
		editText.requestFocusFromTouch();

        // A missing input method service is tolerated: the field still gets focus, but no keyboard
        // is requested.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getBaseContext().getSystemService( Context.INPUT_METHOD_SERVICE );
        if (imm != null) {
            imm.showSoftInput( editText, 0 );
        }

		// Reattached only after the text is set, so from here on each keystroke reaches dhv.
		watcher.highlightView = dhv;
		editText.addTextChangedListener( watcher );
	}

	/**
	 * reset bitmap
	 */
	private void resetBitmap() {
		// The old working bitmap is recycled before being replaced; sourceBitmap must already be
		// set.
		if ( bitmap != null && !bitmap.isRecycled() ) {
			bitmap.recycle();
			bitmap = null;
		}
		bitmap = BitmapUtils.a( sourceBitmap, sourceBitmap.getConfig() );
		// A Canvas stays bound to the bitmap it was built with, so it is rebuilt here; keeping the
		// old one would draw into a recycled bitmap.
		canvas = new Canvas( bitmap );
	}

	/**
	 * hide and remove the text editor
	 * 
	 * @param dhv
	 *           the dhv
	 */
	private void hideTextEditor( DrawableHighlightView dhv ) {
		if ( dhv != null ) {
			dhv.b( false );
			// When u() is true only the overlay's l() area is redrawn; otherwise the whole view is
			// invalidated from any thread.
			if ( dhv.u() ) {
				imageView.invalidate( dhv.l() );
			} else {
				imageView.postInvalidate();
			}
		}
		// Edits made after this point no longer reach any overlay.
		watcher.highlightView = null;
		editText.removeTextChangedListener( watcher );

		InputMethodManager imm = (InputMethodManager) getActivity().getBaseContext().getSystemService( Context.INPUT_METHOD_SERVICE );

		// The keyboard is hidden only when the input method is active for this field, using the
		// field's window token.
		if ( null != imm && imm.isActive( editText ) ) {
			imm.hideSoftInputFromWindow( editText.getWindowToken(), 0 );
		}
	}

	@Override
	@SuppressLint("InflateParams")
	protected View createContentView( final LayoutInflater inflater ) {
		// Inflated with no parent; the base panel places the returned view.
		return inflater.inflate( com.b.a.b.h.aviary_content_text, null );
	}

	/**
	 * Adds the text overlay.
	 */
	private void addTextOverlay() {

		final ImageViewDrawableOverlay image = ( (ImageViewDrawableOverlay) imageView );
		// New overlays start with empty text and take the panel's current color, typeface, stroke
		// width and shadow color, so style set beforehand carries over; the field's hint is also
		// handed to the drawable.
		final com.aviary.android.feather.sdk.internal.graphics.a.a_2 aviaryDrawable = new com.aviary.android.feather.sdk.internal.graphics.a.a_2( 
		        "",
				defaultTextSize,
				typeface );
		aviaryDrawable.d( textColor );
		aviaryDrawable.a( typeface );
		aviaryDrawable.a( resources.getBoolean( com.b.a.b.g.aviary_text_stroke_enabled ) );
		aviaryDrawable.a( 2 );
		aviaryDrawable.c( 12.0f );
		aviaryDrawable.a( editText.getHint() );
		aviaryDrawable.t();
		aviaryDrawable.e( strokeWidth );
		aviaryDrawable.f( shadowColor );

		DrawableHighlightView hv = new DrawableHighlightView( imageView, image.getOverlayStyleId(), aviaryDrawable );

		hv.a( this );

		final Matrix mImageMatrix = imageView.getImageViewMatrix();
		final int width = imageView.getWidth();
		final int height = imageView.getHeight();

		// displayWidth is the longer side of the view, e.g. 720 for a 480x720 view.
		int displayWidth = Math.max( width, height );

		int cropWidth = aviaryDrawable.getIntrinsicWidth();
		int cropHeight = aviaryDrawable.getIntrinsicHeight();

		// Oversized drawables fall back to half the view: in a 480x720 view, an intrinsic 800x200
		// drawable has max 800 > 720, so the area becomes 240x360.
		if ( Math.max( cropWidth, cropHeight ) > displayWidth ) {
			cropWidth = width / 2;
			cropHeight = height / 2;
		}

		// Centers the area in view coordinates: with 480x720 and 240x360, x = 120 and y = 180.
		int x = ( width - cropWidth ) / 2;
		int y = ( height - cropHeight ) / 2;

		Matrix matrix = new Matrix( mImageMatrix );
		// The copy is inverted so the view's own matrix is left unchanged while the centered
		// corners are passed on for bitmap space.
		matrix.invert( matrix );

		// Left-top and right-bottom corners, read back into cropRect after the call below.
		float[] pts = new float[] { x, y, x + cropWidth, y + cropHeight };

		com.aviary.android.feather.sdk.internal.utils.b.a( matrix, pts );
		RectF cropRect = new RectF( pts[0], pts[1], pts[2], pts[3] );
		Rect imageRect = new Rect( 0, 0, width, height );
		hv.a( getActivity().getBaseContext(), mImageMatrix, imageRect, cropRect, false );

		image.a( hv );
	}

	/**
	 * Clear the current overlays
	 */
	public void clearOverlays() {
		final ImageViewDrawableOverlay image = ( (ImageViewDrawableOverlay) imageView );

		// The inherited items list is replaced with a new empty list before any overlay is baked.
		items = new ArrayList<>();

		// here we're going to apply the changes
		// to the original image for every text item.
		// and remove all the highlights

		Iterator<DrawableHighlightView> iterator = image.getmOverlayViews().iterator();
		// Each view is removed through the iterator before baking, because bakeTextOverlay then
		// calls removeOverlay on it while iteration is still running. Overlays are drawn in list
		// order, so later ones land on top of earlier ones.
		while ( iterator.hasNext() ) {
			DrawableHighlightView hv = iterator.next();
			iterator.remove();
			bakeTextOverlay( hv );
		}
	}

	/**
	 * Bake text overlay.
	 * 
	 * @param overlayView
	 *           the overlay view
	 * @return the draw item
	 */
	private com.aviary.android.feather.sdk.internal.b.a.d bakeTextOverlay( DrawableHighlightView overlayView ) {

		// A non-null overlay is drawn into the working bitmap and yields null; a null overlay
		// draws nothing and yields c.a(). refreshBitmap runs in both cases.
		com.aviary.android.feather.sdk.internal.b.a.d op;
		if ( overlayView != null ) {
			final RectF cropRect = overlayView.g();
			com.aviary.android.feather.sdk.internal.graphics.a.b item = (com.aviary.android.feather.sdk.internal.graphics.a.b) overlayView.b();
			item.h();
			imageView.invalidate();

			// The overlay's n() value is recorded in removedTexts before the view is removed.
			removedTexts.a( (String) item.n() );

			// Coordinates are truncated toward zero, e.g. a left edge of 10.7 becomes 10.
			final Rect r = new Rect( (int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom );

			// Only the matrix is saved, so the overlay's h() transform applies to this draw alone;
			// restoreToCount leaves the canvas clean for the next overlay.
			int tc = canvas.save( Canvas.MATRIX_SAVE_FLAG );

			Matrix m = overlayView.h();
			canvas.concat( m );

			// Bounds are in the overlay's own space, before the concatenated transform.
			overlayView.b().setBounds( r );
			overlayView.b().draw( canvas );
			canvas.restoreToCount( tc );

			imageView.invalidate();
			removeOverlay( overlayView );
			op = null;

		} else {
			op = com.aviary.android.feather.sdk.internal.b.a.c.a();
		}

		refreshBitmap( bitmap, false, false );
		return op;
	}

	public void saveBitmap( int i ) {
		// Names the file with a timestamp to the second, then i, then .jpg, so two saves in the
		// same second differ only if i differs.
		SimpleDateFormat s = new SimpleDateFormat( "yyyyMMddHHmmss" );
		String format = s.format( new Date() ) + i + ".jpg";
		String path = Environment.getExternalStorageDirectory().getPath() + "/phototest";
		File f = new File( path + File.separator + format );
		// The directory is created even when bitmap is null and nothing is written.
		if ( !f.getParentFile().exists() ) {
			f.getParentFile().mkdirs();
		}
		try {
		    if (bitmap != null) {
		        FileOutputStream fout = new FileOutputStream( f );
		        try {
		            // JPEG at quality 100; the finally block closes the stream even if compress
		            // throws, and any exception is printed, not rethrown.
		            bitmap.compress( Bitmap.CompressFormat.JPEG, 100, fout );
		        } finally {
		            fout.close();
		        }
		    }
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	private void removeOverlay( DrawableHighlightView overlay ) {
		// The listener is cleared first, so this view sends no more callbacks to the panel once it
		// is handed to b().
		overlay.a( (DrawableHighlightView.b) null );
		( (ImageViewDrawableOverlay) imageView ).b( overlay );
	}

	/**
	 * Opens the editor for a text drawable (graphics.a.b) only when the view's e() returns false.
	 */
	@Override
	public void a( final DrawableHighlightView hv ) {
		if ( null != hv ) {
			if ( hv.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
				if ( !hv.e() ) {
					showTextEditor( hv );
				}
			}
		}
	}

	@Override
	@SuppressLint("WrongViewCast")
	public void onLoad( Bitmap source, Bundle bundle ) {
        super.onLoad(source, bundle);

		// The views must be looked up before resetBitmap and the image calls below use them.
		editText = (EditText) getContentView().findViewById( com.b.a.b.f.aviary_text );
		imageView = (ImageViewTouch) getContentView().findViewById( com.b.a.b.f.aviary_image );
        imageView.setDisplayType( ImageViewTouchBase.DisplayType.FIT_IF_BIGGER );
		imageView.setDoubleTapEnabled( false );
		
		resetBitmap();
		imageView.a( bitmap, null, -1.0f, 8.0f );
	}

	@Override
	public void onAttach() {

		super.onAttach();
		// Read here because addTextOverlay, posted just below, sizes new text from it.
		defaultTextSize = resources.getDimensionPixelSize( com.b.a.b.d.aviary_text_overlay_default_size );

		( (ImageViewDrawableOverlay) imageView ).setOnDrawableEventListener( this );
		( (ImageViewDrawableOverlay) imageView ).setScaleWithContent( true );
		( (ImageViewDrawableOverlay) imageView ).setForceSingleSelection( false );
		imageView.requestLayout();

		editText.setOnKeyListener( this );

		initOverlay();
		// addTextOverlay centers using getWidth and getHeight, which are 0 before the view is laid
		// out; the 200 ms delay follows requestLayout above.
		getHandler().postDelayed( new Runnable() {

			@Override
			public void run() {
				addTextOverlay();
			}
		}, 200 );
	}

	/**
	 * Gets the canvas.
	 * 
	 * @return the canvas
	 */
	public Canvas getCanvas() {
		return canvas;
	}

	/**
	 * Sets the text color for the next overlay added
	 * 
	 * @param color
	 *           the new text color
	 */
	public void setTextColor( int color ) {
		// The field is updated first because applyTextColor reads it rather than taking a
		// parameter.
		textColor = color;
		applyTextColor();
	}
	
	public void setTypeface(Typeface type) {
	    typeface = type;
	    applyTypeface();
	}

	/**
	 * Returns the current text stroke width
	 * 
	 * @return the stroke width
	 */
	public int getStrokeWidth() {
		return strokeWidth;
	}

	/**
	 * Returns the current text shadow color
	 * 
	 * @return the shadow color
	 */
	public int getShadowColor() {
		return shadowColor;
	}

	/**
	 * Only stores the values: existing overlays keep their style, and the next addTextOverlay uses
	 * these.
	 */
	public void setTypefaceAndColor( Typeface type, int color ) {
		textColor = color;
		typeface = type;
	}

	@Override
	public void onDetach() {

		( (ImageViewDrawableOverlay) imageView ).setOnDrawableEventListener( null );
		// With null, no overlay changes; this only detaches the watcher and hides the keyboard.
		hideTextEditor( null );
		
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		// bakeTextOverlay draws on canvas, so it must not run after this.
		canvas = null;
		(( ImageViewDrawableOverlay ) imageView ).a();
		super.onDestroy();
	}

	@Override
	public boolean onKey( View v, int keyCode, KeyEvent event ) {
		DrawableHighlightView view = ( (ImageViewDrawableOverlay) imageView ).getSelectedHighlightView();

		// Acts only on DEL or BACK with a selected overlay; its text is set to "" only when d()
		// and s() are both true.
		if ( null != view && ( keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK ) ) {
			com.aviary.android.feather.sdk.internal.graphics.a.c item = view.b();

			if ( item instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
				com.aviary.android.feather.sdk.internal.graphics.a.b aviaryImage = (com.aviary.android.feather.sdk.internal.graphics.a.b) item;

				if ( aviaryImage.d() && aviaryImage.s() ) {
					aviaryImage.b( "" );
					if ( view.u() ) {
						imageView.invalidate( view.l() );
					}
				}
			}
		}
		// Always false, so the EditText still handles every key normally, deletions included.
		return false;
	}

	@Override
	public void b( final DrawableHighlightView view ) {
	}

	@Override
	public void a(
	        final DrawableHighlightView currentOverlay,
	        final DrawableHighlightView newOverlay ) {

		// The editor is hidden for the newly selected overlay whenever that overlay's s() is true.
		if ( null != newOverlay ) {
			if ( newOverlay.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
			    if (((com.aviary.android.feather.sdk.internal.graphics.a.b) newOverlay.b()).s()) {
			        hideTextEditor( newOverlay );
                }
			}
		}

		if ( null != currentOverlay ) {
			if ( currentOverlay.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
			    // store the text settings of the overlay
                // and send them to the handler
				final com.aviary.android.feather.sdk.internal.graphics.a.b item = (com.aviary.android.feather.sdk.internal.graphics.a.b) currentOverlay
				        .b();
				// The previous overlay's style becomes the panel's style, so the next added
				// overlay and later setter calls start from it.
				textColor = item.o();
				typeface = item.p();
				strokeWidth = item.B();
				shadowColor = item.C();

				// arg1 carries strokeWidth and arg2 carries shadowColor; textColor and typeface
				// are not sent. The two-argument constructor gives no handler.
				if ( null != handler ) {
					final Message msg = handler.obtainMessage( messageWhat, strokeWidth, shadowColor );
					handler.sendMessage( msg );
				}
			}
		}
	}

	@Override
	public void c( DrawableHighlightView view ) {
		// Unlike the other callbacks, view is dereferenced without a null check, so callers must
		// pass a view.
		if ( view.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
		    com.aviary.android.feather.sdk.internal.graphics.a.b item =
		            (com.aviary.android.feather.sdk.internal.graphics.a.b) view.b();

			if ( item.s() ) {
                hideTextEditor( view );
			}
		}
	}

	/**
	 * Apply-text color.
	 */
	private void applyTextColor() {
		// A selected overlay that is not a text drawable is left unchanged and nothing else is
		// touched.
		ImageViewDrawableOverlay image = ( (ImageViewDrawableOverlay) imageView );
		DrawableHighlightView hv = image.getSelectedHighlightView();
		if ( null != hv ) {
			if ( hv.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
				( (com.aviary.android.feather.sdk.internal.graphics.a.b) hv.b() ).d( textColor );
				imageView.postInvalidate();
			}
		}

		// if no text selection is available, apply it to all text overlays
		if ( null == hv ) {
			// With no selection every overlay is recolored: three overlays give j = 0, 1, 2, with
			// an invalidate after each.
			for ( int j = 0; j < image.getHighlightCount(); j++ ) {
				( (com.aviary.android.feather.sdk.internal.graphics.a.b) image.a( j ).b() ).d( textColor );
				imageView.postInvalidate();
			}
		}
	}

	/**
	 * Follows the same selected-or-all rule as applyTextColor, using the typeface field.
	 */
	private void applyTypeface() {
        ImageViewDrawableOverlay image = ( (ImageViewDrawableOverlay) imageView );
        DrawableHighlightView hv = image.getSelectedHighlightView();
        if ( null != hv ) {
            if ( hv.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
                ( (com.aviary.android.feather.sdk.internal.graphics.a.b) hv.b() ).a( typeface );
                imageView.postInvalidate();
            }
        }

        // if no text selection is available, apply it to all text overlays
        if ( null == hv ) {
            for ( int j = 0; j < image.getHighlightCount(); j++ ) {
                ( (com.aviary.android.feather.sdk.internal.graphics.a.b) image.a( j ).b() ).a( typeface );
                imageView.postInvalidate();
            }
        }
    }
	
	/**
	 * Deselect the current text overlay.
	 */
	public void deselectText() {
		// Calls a(false) on the selected text overlay before hiding the editor; selected non-text
		// overlays are ignored.
		DrawableHighlightView newSelection = ( (ImageViewDrawableOverlay) imageView ).getSelectedHighlightView();

		if ( null != newSelection ) {
			if ( newSelection.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
				newSelection.a( false );
				hideTextEditor( newSelection );
			}
		}

	}

	/**
	 * Sets the stroke width for the next overlays
	 * 
	 * @param strokeWidth
	 *           the new stroke width
	 */
	public void setStrokeWidth( int strokeWidth ) {
		// The parameter shadows the field, so this. is required; without it the stored width would
		// never change.
		this.strokeWidth = strokeWidth;
		applyStrokeWidth( strokeWidth );
	}

	/**
	 * Sets the color of the shadow for the next overlays
	 * 
	 * @param color
	 *           the new shadow color
	 */
	public void setShadowColor( int color ) {
		shadowColor = color;
		applyShadowColor( shadowColor );
	}

	/**
	 * Apply the shadow settings to the current selected overlays, or to all the overlays available when there's no selection.
	 * 
	 * @param shadowColor
	 *           the shadow color
	 */
	private void applyShadowColor( int shadowColor ) {
		// Same selected-or-all rule as applyTextColor; the parameter here equals the field set by
		// setShadowColor.
		ImageViewDrawableOverlay image = ( (ImageViewDrawableOverlay) imageView );
		DrawableHighlightView hv = image.getSelectedHighlightView();
		if ( null != hv ) {
			if ( hv.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
				( (com.aviary.android.feather.sdk.internal.graphics.a.b) hv.b() ).f( shadowColor );
				imageView.postInvalidate();
			}
		}

		// if no text selection is available, apply it to all text overlays
		if ( null == hv ) {
			for ( int j = 0; j < image.getHighlightCount(); j++ ) {
				( (com.aviary.android.feather.sdk.internal.graphics.a.b) image.a( j ).b() ).f( shadowColor );
				imageView.postInvalidate();
			}
		}
	}

	/**
	 * Apply the stroke width to the current selected overlays, or to all the overlays if there's no selection
	 * 
	 * @param strokeWidth
	 *           the stroke width
	 */
	private void applyStrokeWidth( int strokeWidth ) {
		// Same selected-or-all rule; a zero or negative width is passed on unchecked.
		ImageViewDrawableOverlay image = ( (ImageViewDrawableOverlay) imageView );
		DrawableHighlightView hv = image.getSelectedHighlightView();
		if ( null != hv ) {
			if ( hv.b() instanceof com.aviary.android.feather.sdk.internal.graphics.a.b ) {
				( (com.aviary.android.feather.sdk.internal.graphics.a.b) hv.b() ).e( strokeWidth );
				imageView.postInvalidate();
			}
		}

		// if no text selection is available, apply it to all text overlays
		if ( null == hv ) {
			for ( int j = 0; j < image.getHighlightCount(); j++ ) {
				( (com.aviary.android.feather.sdk.internal.graphics.a.b) image.a( j ).b() ).e( strokeWidth );
				imageView.postInvalidate();
			}
		}
	}

	@Override
	public View createOptionsView( final LayoutInflater inflater, final ViewGroup parent ) {
		// Returning null means the panel has no options view.
		return null;
	}

	@Override
	public void notifyTextChanged() {
		// Sends MSG_SHOW_KEYBOARD (13) to the handler given at construction, if any.
		if ( null != handler ) handler.sendEmptyMessage( MSG_SHOW_KEYBOARD );
	}
	
}
