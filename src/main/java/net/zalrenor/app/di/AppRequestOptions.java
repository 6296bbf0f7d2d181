/*
 * Subclass of f_2 that re-declares its option methods so each one returns AppRequestOptions, which
 * keeps this type through a chain of calls. Each override forwards to the superclass and casts the
 * result, with two exceptions. j sets the inherited field t to true and returns this, and clone
 * returns super.c_5(). Every cast throws ClassCastException if the superclass call returns an
 * object of another type.
 */
package net.zalrenor.app.di;

import c4.f_2;

import k3.c_2;
import k3.d_2;

import m3.k_2;

/**
 * Request options whose option calls return this type.
 */
public final class AppRequestOptions extends f_2{

  /**
   * Makes the same call as a, but accepts a wildcard c4.a_2 and declares AppRequestOptions as its
   * return type, so callers need no cast.
   */
  public AppRequestOptions applyOptions(c4.a_2<?> options) {
    return (AppRequestOptions) super.a(options);
  }

  @Override
  public c4.a_2 a(c4.a_2 options) {
    return (AppRequestOptions) super.a(options);
  }

  @Override
  public c4.a_2 b() {
    return (AppRequestOptions) super.b();
  }

  @Override
  public c4.a_2 c_5() {
    return (AppRequestOptions) super.c_5();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return (AppRequestOptions) super.c_5();
  }

  @Override
  public c4.a_2 d(Class type) {
    return (AppRequestOptions) super.d(type);
  }

  @Override
  public c4.a_2 e(k_2 strategy) {
    return (AppRequestOptions) super.e(strategy);
  }

  @Override
  public c4.a_2 f(t3.k_2 strategy) {
    return (AppRequestOptions) super.f(strategy);
  }

  @Override
  public c4.a_2 j() {
    t = true;
    return this;
  }

  @Override
  public c4.a_2 k() {
    return (AppRequestOptions) super.k();
  }

  @Override
  public c4.a_2 m() {
    return (AppRequestOptions) super.m();
  }

  @Override
  public c4.a_2 n() {
    return (AppRequestOptions) super.n();
  }

  @Override
  public c4.a_2 p(int width, int height) {
    return (AppRequestOptions) super.p(width, height);
  }

  @Override
  public c4.a_2 q(int value) {
    return (AppRequestOptions) super.q(value);
  }

  @Override
  public c4.a_2 r(com.bumptech.glide.a_2 priority) {
    return (AppRequestOptions) super.r(priority);
  }

  @Override
  public c4.a_2 t(d_2 option, Object value) {
    return (AppRequestOptions) super.t(option, value);
  }

  @Override
  public c4.a_2 u(c_2 key) {
    return (AppRequestOptions) super.u(key);
  }

  @Override
  public c4.a_2 v(boolean flag) {
    return (AppRequestOptions) super.v(flag);
  }

  @Override
  public c4.a_2 y(boolean flag) {
    return (AppRequestOptions) super.y(flag);
  }
}
