package app.device;

public class Constants {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    /** Result of a shell command: exit code, standard output and error output. */
    public static class Item {
        public int code;
        public String output;
        public String error;

        public Item(int code, String output, String error) {
            this.code = code;
            this.output = output;
            this.error = error;
        }
    }
}
