/*
 * Sits in butterknife.internal to write DebouncingOnClickListener's enabled flag, which is static,
 * so one flag gates every bound listener.
 */
package butterknife.internal

/**
 * ButterKnife's click listeners let one click through, then wait for a post to the main looper to
 * take clicks again. Robolectric drops that post when a test ends before running it, so a test that
 * clicks calls reset() first.
 */
object ClickDebounce {
    fun reset() {
        DebouncingOnClickListener.enabled = true
    }
}
