// Stand-in for androidx.core.view.WindowInsetsCompat.
package core;

public class WindowInsetsCompat {
}
