package bindings;

/** binding.ViewUtils under the name some _ViewBinding classes use. */
public class ViewLookup extends binding.ViewUtils {
}
