package binding;

import butterknife.internal.DebouncingOnClickListener;

/** ButterKnife's debouncing click listener under the name the _ViewBinding classes use. */
public abstract class ClickListener extends DebouncingOnClickListener {
}
