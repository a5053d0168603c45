/*
 * Extends Glide request options so that each option call is typed to return GlideRequestOptions
 * and callers can keep chaining methods declared here. Each override hands its arguments unchanged
 * to the superclass method of the same name and casts the result. The class declares no fields and
 * no constructor, so GlideRequestManager creates it through the implicit no-argument constructor.
 * Every cast throws ClassCastException unless the superclass returns an object of this class.
 */
package com.melveza.fangdaka.app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.h_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.g_2;

import r.f_2;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends g_2 {

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions h(@Nullable Drawable drawable) {
        // A null Drawable is allowed by the annotation and forwarded as is.
        return (GlideRequestOptions) super.h(drawable);
    }

    @NonNull
    @Override
    public GlideRequestOptions P() {
        // P has no CheckResult mark, so ignoring its return value raises no lint warning.
        return (GlideRequestOptions) super.P();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions X(int width, int height) {
        // Width and height are forwarded in that order without validation.
        return (GlideRequestOptions) super.X(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions Z(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.Z(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions b0(@NonNull Priority priority) {
        return (GlideRequestOptions) super.b0(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequestOptions f0(@NonNull r.c_2<Y> option, @NonNull Y value) {
        // Y binds the value's type to the option's, so a mismatched value fails to compile.
        return (GlideRequestOptions) super.f0(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions g0(@NonNull r.b_2 key) {
        return (GlideRequestOptions) super.g0(key);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions h0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The 0.0 to 1.0 bound is a lint annotation only; no runtime check happens here.
        return (GlideRequestOptions) super.h0(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions i0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.i0(skipMemoryCache);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions l0(@NonNull f_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.l0(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions n0(boolean isRequired) {
        return (GlideRequestOptions) super.n0(isRequired);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions a(@NonNull com.bumptech.glide.request.a<?> options) {
        // GlideRequestManager.A calls this on a fresh instance with incoming options and passes
        // the result on, so that path depends on this cast succeeding.
        return (GlideRequestOptions) super.a(options);
    }

    @NonNull
    @Override
    public GlideRequestOptions b() {
        // Like P, b carries no CheckResult mark.
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // The copy keeps this type only if the superclass clone preserves the runtime class;
        // otherwise the cast throws.
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions d(@NonNull Class<?> decodeClass) {
        return (GlideRequestOptions) super.d(decodeClass);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions e(@NonNull h_2 strategy) {
        // The strategy is forwarded without change.
        return (GlideRequestOptions) super.e(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions f(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestOptions g(@DrawableRes int resourceId) {
        // The resource id is forwarded as given; the DrawableRes annotation is checked only by
        // lint.
        return (GlideRequestOptions) super.g(resourceId);
    }
}
