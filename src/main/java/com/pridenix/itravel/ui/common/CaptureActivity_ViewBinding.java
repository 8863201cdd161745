/*
 * Connects a CaptureActivity's back button to its onClick method through a debouncing click
 * listener. It keeps that view so unbind can detach the listener, and it nulls the target so a
 * second unbind throws.
 */
package com.pridenix.itravel.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class CaptureActivity_ViewBinding implements Unbinder {
	private CaptureActivity target;

	private View view2131296474;

	@UiThread
	public CaptureActivity_ViewBinding(CaptureActivity target) {
		// Without an explicit source view, views are looked up from the window's decor view, so
		// the activity's content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.mBackBtn, "method 'onClick'");
		view2131296474 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view2131296474.setOnClickListener(null);
		view2131296474 = null;

	}
}
