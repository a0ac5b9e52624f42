// Stands for a shrunk library base class of the search functions; it declares nothing used here.
package g4;

public class AbstractBase {
}
