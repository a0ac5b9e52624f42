// Stands for Material's ShadowRenderer (compat shadow painter); shadows are not drawn here.
package shadow;

public class ShadowRenderer {
}
