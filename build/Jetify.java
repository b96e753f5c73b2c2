/*
 * Renames, in place and one file at a time, every type reference from the support Fragment to
 * androidx's. A missing or unparsable file stops the run, and the files before it stay rewritten.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * ARouter 1.5.2 is built against the support library: it hands route arguments only to
 * android.support.v4.app.Fragment. The app's fragments are AndroidX ones, so, as Jetifier does in
 * an Android build, the class that creates route fragments is pointed at androidx's Fragment.
 * Usage: java -cp ASM build/Jetify.java CLASS_FILE...
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        // A single-pair SimpleRemapper changes only that exact internal name. Class names held in
        // String constants are not type references, so they stay unchanged.
        SimpleRemapper remapper = new SimpleRemapper("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        for (String arg : args) {
            Path file = Paths.get(arg);
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            // Flags 0 copy the existing max stack values and frames, and a rename leaves these
            // valid. Computing frames instead would need the Android classes to be loadable here.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(file, writer.toByteArray());
        }
    }
}
