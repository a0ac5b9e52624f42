// The app's shared helper class under its shrunk name: record toString and concat statics, the QUIC transport-parameter mapping; base of the QUIC and value classes.
package androidx.activity;

public class h_2 {
    /**
     * For example, a=5, b=1, t=0.5, c=2 gives (5-1)*0.5+2 = 4.
     */
    public static float X(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    public static void k0(Class<?> cls, StringBuilder sb, String s) {
        sb.append(cls.getSimpleName()).append(s);
    }

    public static String c0(String a, String b, String c) {
        return a + b + c;
    }

    public static String a0(String a, Object b) {
        return a + b;
    }

    public static String Z(String a, int b) {
        return a + b;
    }

    /** QUIC transport parameter number (1-based, in RFC 9000 order) to its wire id; 19 is max_datagram_frame_size. */
    public static int W(int parameter) {
        // For example, parameter 1 maps to 0x00 and parameter 19 maps to 0x20.
        return parameter == 19 ? 0x20 : parameter - 1;
    }

    /** Name of a congestion-control state: 1 slow start, 2 congestion avoidance. */
    public static String r0(int state) {
        // Any state other than 1 is named CongestionAvoidance.
        return state == 1 ? "SlowStart" : "CongestionAvoidance";
    }
}
