package net.zalrenor.app.di;

/**
 * Empty subclass; it adds nothing beyond what the parent class provides.
 */
public final class GlideAppModule extends a4.a_2 {

}
