// Rewrites the old support-library references of an AAR to androidx (the served AndPermission 1.1.2, its alertdialog,
// logger and SmartRefreshLayout 2.0.5 are built on android.support): java -cp <jetifier-processor and its deps> build/Jetify.java IN.aar OUT.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        // args[0] is the AAR read and args[1] the AAR written. With fewer than two arguments this
        // throws ArrayIndexOutOfBoundsException before transform2 runs.
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), false, false);
    }
}
