/*
 * Searches an object's fields by reflection for the largest CPM that any reachable ad object
 * reports. findMaxCpmScaled passes each field value of the root to findFirstCpm, keeps the maximum
 * and scales it. findFirstCpm collects values two levels deep with collectFieldValues and scans
 * the list fields of each value's topmost class through maxCpmInFields. extractCpm reads one list
 * element, through getCpm or the double fields that collectFields finds. Any reflective failure is
 * swallowed and counts as 0.0.
 */
package device;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CpmReflector {
    public static final Object lock = new Object();
    public static volatile boolean initialized = false;

    /**
     * Only a positive candidate can raise maxCpm, so the result is 0.0 when no field yields a CPM;
     * a field that throws is skipped.
     */
    public static double findMaxCpmScaled(Object obj) {
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        double maxCpm = 0.0;
        for (Field declaredField : declaredFields) {
            declaredField.setAccessible(true);

            try {
                Object value = declaredField.get(obj);
                if (value != null) {
                    double currCpm = findFirstCpm(value);
                    if (currCpm > maxCpm) {
                        maxCpm = currCpm;
                    }
                }
            } catch (Throwable throwable) {
            }
        }

        // The best raw value is divided by 100, so a raw best of 1500.0 comes back as 15.0.
        return maxCpm / 100;
    }

    /**
     * Returns the first positive maximum in the order collectFieldValues gave the candidates, not
     * the largest over all of them.
     */
    public static double findFirstCpm(Object obj) {
        try {
            List<Object> allObjects = collectFieldValues(obj);
            if (allObjects.size() == 0) {
                return 0.0;
            }

            for (Object value : allObjects) {
                if (value != null) {
                    Class<?> currClass = value.getClass();
                    Class subClass = null;
                    // find the class directly below java.lang.Object
                    while (currClass != null && !currClass.getName().equals("java.lang.Object")) {
                        // Walking upward, subClass ends as the class whose superclass is Object;
                        // for C extends B extends A that is A, so only fields declared on A are
                        // scanned.
                        if (currClass.getSuperclass().getName().equals("java.lang.Object")) {
                            subClass = currClass;
                        }
                        currClass = currClass.getSuperclass();
                    }

                    if (subClass != null) {
                        double cpm = maxCpmInFields(subClass, value);
                        if (cpm > 0.0) {
                            return cpm;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return 0.0;
    }

    /**
     * Reads only fields declared directly on cls and only non-empty List values, keeping the
     * largest extractCpm of their elements; an exception stops the scan and returns the maximum so
     * far.
     */
    public static double maxCpmInFields(Class cls, Object obj) {
        try {
            Class current = obj.getClass();
            do {
                current = current.getSuperclass();
            } while (!(current instanceof Object));
        } catch (Throwable ignored) {
        }

        double maxCpm = 0.0;
        try {
            for (Field field : cls.getDeclaredFields()) {
                field.setAccessible(true);
                Object o = field.get(obj);
                if (o instanceof List && o != null && ((List) o).size() > 0) {
                    for (Object element : (List) o) {
                        double cpm = extractCpm(element);
                        if (cpm > maxCpm) {
                            maxCpm = cpm;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
        }

        return maxCpm;
    }


    /**
     * Adds each non-null field value of obj followed by every declared field value of that value,
     * nulls included; any exception returns what was gathered so far.
     */
    public static List<Object> collectFieldValues(Object obj) {
        ArrayList allObjects = new ArrayList();
        try {
            for (Field declaredField : obj.getClass().getDeclaredFields()) {
                declaredField.setAccessible(true);
                Object value = declaredField.get(obj);
                if (value != null) {
                    allObjects.add(value);
                    for (Field currField : value.getClass().getDeclaredFields()) {
                        currField.setAccessible(true);
                        allObjects.add(currField.get(value));
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return allObjects;
    }

    /**
     * A positive Double from getCpm wins at once; otherwise a Bridge instance is searched over all
     * primitive double fields of its class chain for the largest value not below returnValue.
     */
    public static double extractCpm(Object obj) {
        double returnValue = 0.0;

        try {
            if (obj != null) {
                // getMethod sees only public methods, inherited ones included; an object without
                // getCpm throws here and falls to the Bridge check.
                Method method = obj.getClass().getMethod("getCpm");
                method.setAccessible(true);
                Object o = method.invoke(obj);
                if (o instanceof Double) {
                    returnValue = (Double) o;
                    if (returnValue > 0.0d) {
                        return returnValue;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        if (obj instanceof Bridge) {
            List<Field> fields = new ArrayList<>();
            collectFields(obj.getClass(), fields);
            for (Field field : fields) {
                if (field.getType() == Double.TYPE) {
                    try {
                        field.setAccessible(true);
                        double fieldValue = (Double) field.get(obj);
                        if (returnValue <= fieldValue) {
                            returnValue = fieldValue;
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

        return returnValue;
    }

    /**
     * Appends the declared fields of cls, then of each superclass up to Object, so subclass fields
     * come first.
     */
    public static void collectFields(Class<?> cls, List<Field> list) {
        try {
            if (cls != null) {
                if (!cls.getName().equals(Object.class.getName())) {
                    Field[] declaredFields = cls.getDeclaredFields();
                    if (declaredFields != null && declaredFields.length > 0) {
                        list.addAll(Arrays.asList(declaredFields));
                    }
                    collectFields(cls.getSuperclass(), list);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
