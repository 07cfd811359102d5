package cn.jiguang.api;

/**
 * Stand-in for the JCore push/IM core: only the report (server) time is used by the app. The
 * in-process IM replacement has no server, so this is the device clock, in seconds.
 */
public class JCoreInterface {

    private JCoreInterface() {
    }

    public static int getReportTime() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
