package bindings;

/** binding.ClickListener under the name some _ViewBinding classes use. */
public abstract class BindingClickListener extends binding.ClickListener {
}
