/*
 * Declares twelve extension descriptors as static constants, built by q_2.g or q_2.h as the class
 * initializes. registerAllExtensions hands every one of them to the given registry. The constants
 * are assigned during class initialization, so they are set before registerAllExtensions can read
 * them.
 */
package metadata;

import dd.c0_2;
import dd.d_2;
import dd.g0_2;
import dd.g_2;
import dd.j_2;
import dd.l_2;
import dd.q0_2;
import dd.t_2;
import dd.v0_2;
import dd.y0_2;
import dd.y_2;

import jd.j0_2;
import jd.l0_2;
import jd.p_2;
import jd.q_2;

/**
 * Protobuf extensions and their registration.
 */
public abstract class ProtoExtensions {

    public static final p_2 classExtension;

    public static final p_2 constructorExtension;

    public static final p_2 enumEntryExtension;

    public static final p_2 functionExtension;

    public static final p_2 packageExtension;

    public static final p_2 propertyExtension;

    public static final p_2 typeAliasExtension;

    public static final p_2 typeTableExtension;

    public static final p_2 versionRequirementExtension;

    /**
     * The only descriptor with a scalar value: it uses INT32 and Integer where all the others use
     * the MESSAGE type.
     */
    public static final p_2 typeIdExtension = q_2.h(c0_2.D, 0, null, 151, l0_2.INT32, Integer.class);

    public static final p_2 argumentExtension;

    public static final p_2 valueParameterExtension;

    static {
        // Apart from typeIdExtension and argumentExtension, every descriptor takes messageDefault,
        // 150, messageType and g_2 as value class, differing only in its first argument.
        // classExtension and packageExtension use 152 and 153 instead of 150.
        j_2 constructorDefault = j_2.j0;
        g_2 messageDefault = g_2.r;
        j0_2 messageType = l0_2.MESSAGE;
        constructorExtension = q_2.g(constructorDefault, messageDefault, 150, messageType, g_2.class);
        functionExtension = q_2.g(l_2.x, messageDefault, 150, messageType, g_2.class);
        propertyExtension = q_2.g(y_2.U, messageDefault, 150, messageType, g_2.class);
        g0_2 typeAliasDefault = g0_2.U;
        typeAliasExtension = q_2.g(typeAliasDefault, messageDefault, 150, messageType, g_2.class);
        classExtension = q_2.g(typeAliasDefault, messageDefault, 152, messageType, g_2.class);
        packageExtension = q_2.g(typeAliasDefault, messageDefault, 153, messageType, g_2.class);
        d_2 argumentDefault = d_2.P;
        // Uses the six-argument q_2.h with argumentDefault in two places, 151 and d_2 as value
        // class.
        argumentExtension = q_2.h(typeAliasDefault, argumentDefault, argumentDefault, 151, messageType, d_2.class);
        valueParameterExtension = q_2.g(t_2.r, messageDefault, 150, messageType, g_2.class);
        enumEntryExtension = q_2.g(y0_2.L, messageDefault, 150, messageType, g_2.class);
        typeTableExtension = q_2.g(q0_2.T, messageDefault, 150, messageType, g_2.class);
        versionRequirementExtension = q_2.g(v0_2.M, messageDefault, 150, messageType, g_2.class);
    }

    /**
     * Each of the twelve constants is passed to registry.a exactly once, in the order shown.
     */
    public static void registerAllExtensions(jd.j_2 registry) {
        registry.a(typeIdExtension);
        registry.a(constructorExtension);
        registry.a(functionExtension);
        registry.a(propertyExtension);
        registry.a(typeAliasExtension);
        registry.a(classExtension);
        registry.a(packageExtension);
        registry.a(argumentExtension);
        registry.a(valueParameterExtension);
        registry.a(enumEntryExtension);
        registry.a(typeTableExtension);
        registry.a(versionRequirementExtension);
    }
}
