/*
 * Extends a Glide request builder only to narrow return types. Each override passes its arguments
 * unchanged to the superclass method of the same name and casts what comes back, adding no fields
 * or behaviour. GlideRequestManager is the class that constructs these builders, so builders
 * obtained from it can be chained through the methods declared here. Every cast succeeds only when
 * the superclass returns an object whose runtime class is GlideRequestBuilder; any other object
 * makes that call throw ClassCastException.
 */
package com.melveza.fangdaka.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.f_2;

import java.io.File;

/**
 * Request builder whose chained calls return this type.
 */
@SuppressWarnings("unchecked")
public class GlideRequestBuilder<TranscodeType> extends g_2<TranscodeType> {
    /**
     * Package-private, so builders are created from within this package, as GlideRequestManager.b
     * does; all four arguments go straight to the superclass constructor.
     */
    GlideRequestBuilder(@NonNull com.bumptech.glide.c_2 glide, @NonNull h_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> o0(@Nullable f_2<TranscodeType> listener) {
        // Unlike the other overrides, this casts to the raw GlideRequestBuilder type, and the
        // return then converts to GlideRequestBuilder<TranscodeType> unchecked.
        return (GlideRequestBuilder) super.o0(listener);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.request.a<?> options) {
        // At runtime the cast checks only the raw class, because TranscodeType is erased; that is
        // why the class suppresses unchecked warnings.
        return (GlideRequestBuilder<TranscodeType>) super.a(options);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy is returned as this subtype only if the superclass clone keeps the runtime
        // class; otherwise this cast throws.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> d(@NonNull Class<?> decodeClass) {
        return (GlideRequestBuilder<TranscodeType>) super.d(decodeClass);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> e(@NonNull com.bumptech.glide.load.engine.h_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> f(@NonNull DownsampleStrategy strategy) {
        // The DownsampleStrategy is forwarded as is; this override changes only the declared
        // return type.
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> g(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.g(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> h(@Nullable Drawable drawable) {
        // The Drawable may be null, as the annotation allows, and is handed to the superclass
        // unchanged.
        return (GlideRequestBuilder<TranscodeType>) super.h(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> B0(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.B0(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> C0(@Nullable Uri resourceUri) {
        return (GlideRequestBuilder<TranscodeType>) super.C0(resourceUri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> D0(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.D0(file);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> E0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The Integer may name a drawable or a raw resource, or be null; the annotations let lint
        // check callers but nothing here validates the value.
        return (GlideRequestBuilder<TranscodeType>) super.E0(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> F0(@Nullable Object model) {
        // Accepts any model object, so the compiler does not restrict what is passed; the
        // superclass decides how it is loaded.
        return (GlideRequestBuilder<TranscodeType>) super.F0(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> G0(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.G0(string);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> P() {
        // P is the one override here without CheckResult, so lint does not warn when its return
        // value is ignored.
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder<TranscodeType>) super.Q();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder<TranscodeType>) super.R();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> S() {
        return (GlideRequestBuilder<TranscodeType>) super.S();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> W(int timeout) {
        // The timeout is forwarded without any range check.
        return (GlideRequestBuilder<TranscodeType>) super.W(timeout);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> X(int width, int height) {
        // Width and height are forwarded in that order with no validation.
        return (GlideRequestBuilder<TranscodeType>) super.X(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> Z(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.Z(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> b0(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequestBuilder<TranscodeType> f0(@NonNull r.c_2<Y> option, @NonNull Y value) {
        // Y ties the value's type to the option's type, so the compiler rejects a value that does
        // not fit the option.
        return (GlideRequestBuilder<TranscodeType>) super.f0(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> g0(@NonNull r.b_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(key);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> h0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // FloatRange lets lint check that sizeMultiplier lies from 0.0 to 1.0; nothing here
        // enforces it at runtime.
        return (GlideRequestBuilder<TranscodeType>) super.h0(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> i0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(skipMemoryCache);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> l0(@NonNull r.f_2<Bitmap> transformation) {
        // Only Bitmap transformations are accepted, as the parameter type requires.
        return (GlideRequestBuilder<TranscodeType>) super.l0(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> n0(boolean isRequired) {
        // The flag goes to the superclass unchanged.
        return (GlideRequestBuilder<TranscodeType>) super.n0(isRequired);
    }
}
