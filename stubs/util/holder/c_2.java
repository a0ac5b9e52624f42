// Stand-in for an unknown shrunk library host type (ModeHolder's host).
package util.holder;

public class c_2 {
}
