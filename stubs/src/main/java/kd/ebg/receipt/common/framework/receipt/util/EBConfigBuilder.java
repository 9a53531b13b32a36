// Stand-in for the host: a bank login's settings, read from <ebg.login.dir>/<bank login id>.properties.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    public <T> T buildConfig(Class<T> type, String bankLoginId) {
        Properties settings = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("ebg.login.dir", "stubs/conf/logins"),
                bankLoginId + ".properties"), StandardCharsets.UTF_8)) {
            settings.load(in);
            T config = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                EBConfigMark mark = field.getAnnotation(EBConfigMark.class);
                String key = mark == null || mark.name().isEmpty() ? field.getName() : mark.name();
                field.setAccessible(true);
                field.set(config, settings.getProperty(key, mark == null ? null : mark.defaultValue()));
            }
            return config;
        } catch (IOException e) {
            throw new ReceiptException("No settings for bank login " + bankLoginId + ": " + e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
