/*
 * Empty AppGlideModule subclass that overrides nothing, so the library defaults apply.
 */
package net.zalrenor.app.di;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideAppModule extends AppGlideModule {

}
