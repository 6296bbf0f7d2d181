/*
 * Subclass of a Glide request builder that re-declares the base option and load methods with casts
 * back to AppRequestBuilder, so chained calls keep this type. Most overrides forward to the
 * matching superclass method and cast the result. The Uri, Object and String loads forward to K
 * instead. g sets one value under two option keys, j sets an inherited flag directly, and clone
 * returns c_5(). Every cast throws ClassCastException if the forwarded call returns an object that
 * is not an AppRequestBuilder.
 */
package net.zalrenor.app.di;

import android.content.Context;
import android.net.Uri;

import c4.e_2;

import h3.c_2;
import h3.h_2;

import k3.d_2;

import m3.k_2;

import t3.l_2;

import x3.g_2;

/**
 * Request builder whose option and load calls return this type.
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.b_2 {

  /**
   * Arguments pass straight to the superclass unchanged. This class declares no fields, so all
   * builder state lives in the superclass.
   */
  public AppRequestBuilder(c_2 glide, h_2 requestManager, Class transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public com.bumptech.glide.b_2 A_2(c4.a_2 options) {
    return (AppRequestBuilder) super.A_2(options);
  }

  @Override
  public com.bumptech.glide.b_2 G(Uri uri) {
    return (AppRequestBuilder) K(uri);
  }

  @Override
  public com.bumptech.glide.b_2 H(Object model) {
    return (AppRequestBuilder) K(model);
  }

  @Override
  public com.bumptech.glide.b_2 I(String string) {
    return (AppRequestBuilder) K(string);
  }

  @Override
  public com.bumptech.glide.b_2 J(byte[] bytes) {
    return (AppRequestBuilder) super.J(bytes);
  }

  @Override
  public com.bumptech.glide.b_2 M(com.bumptech.glide.c_2 transition) {
    return (AppRequestBuilder) super.M(transition);
  }

  @Override
  public AppRequestBuilder<TranscodeType> c_5() {
    return (AppRequestBuilder) super.c_5();
  }

  @Override
  public c4.a_2 a(c4.a_2 options) {
    return (AppRequestBuilder) super.A_2(options);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return c_5();
  }

  @Override
  public c4.a_2 d(Class type) {
    return (AppRequestBuilder) super.d(type);
  }

  @Override
  public c4.a_2 e(k_2 strategy) {
    return (AppRequestBuilder) super.e(strategy);
  }

  @Override
  public c4.a_2 f(t3.k_2 strategy) {
    return (AppRequestBuilder) super.f(strategy);
  }

  @Override
  public c4.a_2 g(com.bumptech.glide.load.b_2 format) {
    return (AppRequestBuilder) t(l_2.f, format).t(g_2.a, format);
  }

  @Override
  public c4.a_2 j() {
    t = true;
    return this;
  }

  @Override
  public c4.a_2 k() {
    return (AppRequestBuilder) super.k();
  }

  @Override
  public c4.a_2 m() {
    return (AppRequestBuilder) super.m();
  }

  @Override
  public c4.a_2 n() {
    return (AppRequestBuilder) super.n();
  }

  @Override
  public c4.a_2 p(int width, int height) {
    return (AppRequestBuilder) super.p(width, height);
  }

  @Override
  public c4.a_2 q(int value) {
    return (AppRequestBuilder) super.q(value);
  }

  @Override
  public c4.a_2 r(com.bumptech.glide.a_2 priority) {
    return (AppRequestBuilder) super.r(priority);
  }

  @Override
  public c4.a_2 t(d_2 option, Object value) {
    return (AppRequestBuilder) super.t(option, value);
  }

  @Override
  public c4.a_2 u(k3.c_2 key) {
    return (AppRequestBuilder) super.u(key);
  }

  @Override
  public c4.a_2 v(boolean flag) {
    return (AppRequestBuilder) super.v(flag);
  }

  @Override
  public c4.a_2 y(boolean flag) {
    return (AppRequestBuilder) super.y(flag);
  }

  @Override
  public com.bumptech.glide.b_2 z(e_2 listener) {
    return (AppRequestBuilder) super.z(listener);
  }
}
