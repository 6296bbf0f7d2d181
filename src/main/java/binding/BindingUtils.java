package binding;

/** ViewUtils under the name some _ViewBinding classes use. */
public class BindingUtils extends ViewUtils {
}
