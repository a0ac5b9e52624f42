// Stand-in for a shrunk library host type; a util.holder.c_2.
package v1;

public class f_2 extends util.holder.c_2 {
}
