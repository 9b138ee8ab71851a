/*
 * Bundles many unrelated one-argument callbacks into one class. Each instance is built with a kind
 * number and one captured object, and invoke(Object) switches on the kind to pick the body that
 * uses them. Kinds 4, 16 and 17 go on to resolveType, and kinds 0 and 27 go on to
 * invoke(Throwable), so these overloads share one kind numbering. Bodies that run only for their
 * effect return the shared value jb.n_2.a, while the rest return a computed value, a boolean or
 * null. Each branch casts the captured object to its own type, so a kind must always be paired
 * with a capture of the matching type, or a ClassCastException follows at call time.
 */
package app.functions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.internal.ads.lp1;
import com.navercorp.nid.oauth.NidOAuthBridgeActivity;

import dd.d1;
import dd.w0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import k9.c1_2;

import app.priority.g1_2;
import app.priority.u0_2;

import app.login.LoginSession;

import nc.a1_2;
import nc.b1_2;
import nc.s0_2;

import p0.x0_2;

import sc.p0_2;

import zd.e1_2;
import zd.l1_2;
import zd.o1_2;
import zd.r1_2;

import app.functions.i_2;
import app.functions.l0_2;
import kr.torrivex.yhnews.BaseActivity;
import a0.PrefsReader;

/**
 * One-argument function shared by several lambdas; {@code kind} selects the body and
 * {@code captured} holds the value the body works on.
 */
public final class DispatchLambda extends vb.k_2 implements ub.b_2 {
    /**
     * Selects the branch in every switch and is never range-checked, so any kind not named in a
     * switch falls to that switch's default branch. For invoke(Object), that default treats the
     * argument as an e.b_2 result and the capture as a BaseActivity.
     */
    public final int kind;
    /**
     * Its real type is fixed only by the kind, for example a LoginSession for kind 2 or an sc.g0_2
     * for kind 7, and it is read only through casts.
     */
    public final Object captured;

    /**
     * Both values are stored unchanged, and nothing checks that captured suits kind until a body
     * runs and casts it.
     */
    public DispatchLambda(int kind, Object captured) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Maps a module to a type for kinds 4, 16 and 17, where 17 takes the default branch. Kind 4
     * passes the captured value's u() to g on the module's l() result. Kind 16 passes the captured
     * hc.n_2 to q on that same result. Any other kind returns the captured value cast to a type
     * and does not otherwise use the module.
     */
    public final zd.b0_2 resolveType(kc.b0_2 module) {
        switch (this.kind) {
            case 4: {
                x8.h_2.i(module, "module");
                hc.l_2 builtIns = module.l();
                r1_2 variance = r1_2.INVARIANT;
                return builtIns.g(((hc.l_2) this.captured).u());
            }
            case 16:
                x8.h_2.i(module, "it");
                return module.l().q((hc.n_2) this.captured);
            default:
                x8.h_2.i(module, "it");
                return (zd.b0_2) this.captured;
        }
    }

    /**
     * Each branch casts p1 to the argument type its kind expects, so passing the wrong type fails
     * with a ClassCastException before any work is done.
     */
    @Override
    public final Object invoke(Object p1) {
        jb.n_2 unit = jb.n_2.a;
        switch (this.kind) {
            case 0:
                invoke((Throwable) p1);
                return unit;
            case 1: {
                Map.Entry entry = (Map.Entry) p1;
                x8.h_2.i(entry, "entry");
                Iterable candidates = (Iterable) (Collection) this.captured;
                View view = (View) entry.getValue();
                WeakHashMap weakHashMap = x0_2.a;
                // The result depends on the View stored as the entry's value and on the captured
                // collection; the entry's key is never read.
                return kb.q_2.j1(candidates, p0.m0_2.k(view));
            }
            case 2: {
                Intent intent = (Intent) p1;
                // A null result intent is replaced by a new intent that carries user_cancel as
                // both the error code and the description, so the bridge activity is told about a
                // cancellation rather than receiving nothing.
                if (intent == null) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("oauth_error_code", "user_cancel");
                    intent2.putExtra("oauth_error_desc", "user_cancel");
                    Context context = (Context) ((LoginSession) this.captured).context;
                    NidOAuthBridgeActivity activity = context instanceof NidOAuthBridgeActivity
                            ? (NidOAuthBridgeActivity) context : null;
                    // Delivery happens only when the session's context is a
                    // NidOAuthBridgeActivity, and -1 is passed as both the request code and the
                    // result code.
                    if (activity != null) {
                        activity.onActivityResult(-1, -1, intent2);
                        return unit;
                    }
                } else {
                    Context context2 = (Context) ((LoginSession) this.captured).context;
                    NidOAuthBridgeActivity activity2 = context2 instanceof NidOAuthBridgeActivity
                            ? (NidOAuthBridgeActivity) context2 : null;
                    if (activity2 != null) {
                        activity2.onActivityResult(-1, -1, intent);
                        return unit;
                    }
                }
                // This is reached, on either the null or the non-null intent path, only when the
                // context was not the bridge activity; the caller then gets null instead of the
                // unit value.
                return null;
            }
            case 3:
                // This guards against a collection that contains itself, since converting that
                // element with String.valueOf would recurse back into the collection's own string
                // conversion. The test uses identity, so an equal but separate collection is still
                // printed normally.
                return p1 == (kb.a_2) this.captured ? "(this Collection)" : String.valueOf(p1);
            case 4:
                return resolveType((kc.b0_2) p1);
            case 5: {
                Method method = (Method) p1;
                boolean accepted;
                // Synthetic methods are always rejected. For an enum class, a values method with
                // no parameters and a valueOf method taking exactly one String are rejected, so
                // values() gives false while values(int) gives true. Every other method, and every
                // non-synthetic method of a non-enum class, is accepted.
                if (!method.isSynthetic()) {
                    if (((qc.r_2) this.captured).a.isEnum()) {
                        String name = method.getName();
                        if (x8.h_2.d(name, "values")) {
                            Class[] parameterTypes = method.getParameterTypes();
                            x8.h_2.h(parameterTypes, "getParameterTypes(...)");
                            if (parameterTypes.length == 0) {
                                accepted = false;
                            } else {
                                accepted = true;
                            }
                        } else if (x8.h_2.d(name, "valueOf")
                                && Arrays.equals(method.getParameterTypes(), new Class[]{String.class})) {
                            accepted = false;
                        } else {
                            accepted = true;
                        }
                    } else {
                        accepted = true;
                    }
                } else {
                    accepted = false;
                }
                return accepted;
            }
            case 6:
                x8.h_2.i((kc.c_2) p1, "it");
                // The argument is not used beyond its check. The answer is whether p0_2.j holds
                // the key that s8.a_2.u derives from the captured value, so repeated calls on one
                // instance agree unless that map changes.
                return p0_2.j.containsKey(s8.a_2.u((s0_2) this.captured));
            case 7: {
                id.c_2 fqName = (id.c_2) p1;
                x8.h_2.f(fqName);
                Map values = ((sc.g0_2) this.captured).b;
                x8.h_2.i(values, "values");
                Map matching = new LinkedHashMap<>();
                // An entry is kept when its key equals fqName, or equals fqName.e() when
                // fqName.d() is false. The LinkedHashMap keeps the source map's order, which
                // decides ties below.
                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    id.c_2 packageName = (id.c_2) entry.getKey();
                    if (!x8.h_2.d(fqName, packageName)) {
                        x8.h_2.i(packageName, "packageName");
                        if (!x8.h_2.d(fqName.d() ? null : fqName.e(), packageName)) {
                            continue;
                        }
                    }
                    matching.put(entry.getKey(), entry.getValue());
                }
                // An empty filter result becomes null, so the ranking is skipped and null is
                // returned.
                if (matching.isEmpty()) {
                    matching = null;
                }
                Object value = null;
                if (matching != null) {
                    // pick the entry whose key is closest to the requested name
                    Iterator iterator = ((Iterable) matching.entrySet()).iterator();
                    Object best;
                    if (!iterator.hasNext()) {
                        best = null;
                    } else {
                        best = iterator.next();
                        if (iterator.hasNext()) {
                            // Candidates are ranked by the length of x8.h_2.W(key, fqName).b(),
                            // and only a strictly shorter length replaces the current best. With
                            // lengths 5, 3 and 3, the second entry wins and the third is passed
                            // over. With a single match, no length is computed at all.
                            int bestLength = x8.h_2.W((id.c_2) ((Map.Entry) best).getKey(), fqName).b().length();
                            do {
                                Object candidate = iterator.next();
                                int length = x8.h_2.W((id.c_2) ((Map.Entry) candidate).getKey(), fqName).b().length();
                                if (bestLength > length) {
                                    best = candidate;
                                    bestLength = length;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    Map.Entry bestEntry = (Map.Entry) best;
                    if (bestEntry != null) {
                        value = bestEntry.getValue();
                    }
                }
                return value;
            }
            case 8: {
                zc.a_2 annotation = (zc.a_2) p1;
                x8.h_2.i(annotation, "annotation");
                id.f_2 ignoredName = tc.c_2.a;
                vc.d_2 context = (vc.d_2) this.captured;
                // The annotation goes to tc.c_2.b together with the captured context's d and k
                // fields.
                return tc.c_2.b(context.d, annotation, context.k);
            }
            case 9: {
                qc.f0_2 typeParameter = (qc.f0_2) p1;
                x8.h_2.i(typeParameter, "typeParameter");
                vc.f_2 resolver = (vc.f_2) this.captured;
                // Only type parameters present in resolver.d resolve; any other parameter yields
                // null.
                Number index = (Integer) resolver.d.get(typeParameter);
                Object resolved = null;
                if (index != null) {
                    int intValue = index.intValue();
                    y4.i_2 context = resolver.a;
                    x8.h_2.i(context, "<this>");
                    vc.a_2 components = (vc.a_2) context.d;
                    jb.d_2 lazyValue = (jb.d_2) context.k;
                    // A child context is built from the parent's components and lazy value, with
                    // this resolver in the middle slot. z8.b_2.l then combines it with the owner's
                    // k().
                    y4.i_2 childContext = new y4.i_2(components, resolver, lazyValue);
                    kc.l_2 owner = resolver.b;
                    y4.i_2 annotatedContext = z8.b_2.l(childContext, owner.k());
                    // The map index is shifted by resolver.c. For example, c = 2 with a map index
                    // of 1 gives 3.
                    int newIndex = resolver.c + intValue;
                    resolved = new wc.j0_2(annotatedContext, typeParameter, newIndex, owner);
                }
                return resolved;
            }
            case 10: {
                qc.a0_2 member = (qc.a0_2) p1;
                x8.h_2.i(member, "m");
                boolean accepted;
                // The captured predicate must accept the member first; if it rejects the member,
                // false is returned without looking at the declaring class.
                if ((Boolean) ((wc.a_2) this.captured).b.invoke(member)) {
                    Class declaringClass = ((Method) member.b()).getDeclaringClass();
                    x8.h_2.h(declaringClass, "getDeclaringClass(...)");
                    // interface members that only redeclare toString, equals or hashCode are skipped
                    objectMethodCheck: {
                        // Only members declared on an interface are screened here. Members of a
                        // class that pass the predicate are accepted.
                        if (declaringClass.isInterface()) {
                            String name = member.c().b();
                            // The switch on the name's hash only pre-filters. Each branch confirms
                            // the exact name with equals, so a name that merely shares a hash is
                            // treated as an ordinary member and accepted.
                            int hashCode = name.hashCode();
                            boolean isObjectMethod;
                            if (hashCode != -1776922004) {
                                if (hashCode == -1295482945) {
                                    if (!name.equals("equals")) {
                                        break objectMethodCheck;
                                    }
                                    // equals counts as the Object method only when the parameter
                                    // that F1 picks from member.g() has a classifier type whose
                                    // class name is java.lang.Object. A missing parameter, or any
                                    // other type, leaves the member accepted.
                                    qc.g0_2 parameter = (qc.g0_2) kb.q_2.F1(member.g());
                                    qc.e0_2 parameterType;
                                    if (parameter != null) {
                                        parameterType = parameter.a;
                                    } else {
                                        parameterType = null;
                                    }
                                    Object classifierType = null;
                                    if (parameterType instanceof zc.i_2) {
                                        classifierType = (zc.i_2) parameterType;
                                    }
                                    if (classifierType == null) {
                                        break objectMethodCheck;
                                    }
                                    qc.v_2 classifier = ((qc.t_2) classifierType).b;
                                    if (!(classifier instanceof zc.g_2)) {
                                        break objectMethodCheck;
                                    }
                                    isObjectMethod = x8.h_2.d(((qc.r_2) (zc.g_2) classifier).c().b(), "java.lang.Object");
                                } else {
                                    if (hashCode != 147696667 || !name.equals("hashCode")) {
                                        break objectMethodCheck;
                                    }
                                    // hashCode and toString count as Object methods only with an
                                    // empty parameter list, so a toString(int) stays accepted.
                                    isObjectMethod = ((ArrayList) member.g()).isEmpty();
                                }
                            } else {
                                if (!name.equals("toString")) {
                                    break objectMethodCheck;
                                }
                                isObjectMethod = ((ArrayList) member.g()).isEmpty();
                            }
                            if (isObjectMethod) {
                                accepted = false;
                                return accepted;
                            }
                        }
                    }
                    accepted = true;
                } else {
                    accepted = false;
                }
                return accepted;
            }
            case 11: {
                x8.h_2.i((ae.h_2) p1, "it");
                wc.i_2 javaClass = (wc.i_2) this.captured;
                // The fourth argument is true exactly when javaClass.y is non-null. The refiner
                // argument is only checked and is not passed on.
                return new wc.o_2(javaClass.D, javaClass, javaClass.x, javaClass.y != null, javaClass.R);
            }
            case 12: {
                ad.o_2 function = (ad.o_2) p1;
                x8.h_2.i(function, "$this$function");
                ((bd.s_2) this.captured).getClass();
                // java/util/Spliterator is registered through function.b with two qualifiers, both
                // set to the same ad.i_2.b value. The captured value is touched only through
                // getClass.
                String className = "java/util/".concat("Spliterator");
                ad.c_2[] qualifiers = new ad.c_2[2];
                qualifiers[1] = qualifiers[0] = ad.i_2.b;
                function.b(className, qualifiers);
                return unit;
            }
            case 13: {
                kc.b_2 classifier = (kc.c_2) p1;
                x8.h_2.i(classifier, "it");
                // The element at index q of the captured value is taken from the classifier's B0()
                // list, and its type is returned. An index past the end of that list throws from
                // List.get.
                zd.b0_2 type = ((b1_2) (g1_2) classifier.B0().get(((a1_2) (g1_2) this.captured).q)).getType();
                x8.h_2.h(type, "getType(...)");
                return type;
            }
            case 14: {
                bd.d0_2 kotlinClass = (bd.d0_2) p1;
                x8.h_2.i(kotlinClass, "kotlinClass");
                bd.f_2 loader = (bd.f_2) this.captured;
                loader.getClass();
                // memberAnnotations and propertyConstants are handed to the member visitor, and
                // all three maps go into the returned bd.i_2.
                HashMap memberAnnotations = new HashMap<>();
                HashMap propertyConstants = new HashMap<>();
                HashMap annotationParametersDefaultValues = new HashMap<>();
                bd.d_2 memberVisitor = new bd.d_2(loader, memberAnnotations, propertyConstants);
                Class klass = ((pc.c_2) kotlinClass).a;
                x8.h_2.i(klass, "klass");
                Method[] declaredMethods = klass.getDeclaredMethods();
                x8.h_2.h(declaredMethods, "getDeclaredMethods(...)");
                // Each method is described by a signature string made of "(", the qc.e_2.b string
                // of each parameter type, ")" and then the string for the return type. A method
                // with two parameters therefore yields "(" P1 P2 ")" R.
                for (Method method : declaredMethods) {
                    id.f_2 methodName = id.f_2.e(method.getName());
                    StringBuilder builder = new StringBuilder("(");
                    Class[] parameterTypes = method.getParameterTypes();
                    x8.h_2.h(parameterTypes, "getParameterTypes(...)");
                    for (Class parameterType : parameterTypes) {
                        x8.h_2.f(parameterType);
                        builder.append(qc.e_2.b(parameterType));
                    }
                    StringBuilder closedBuilder = builder.append(")");
                    Class returnType = method.getReturnType();
                    x8.h_2.h(returnType, "getReturnType(...)");
                    String signature = closedBuilder.append(qc.e_2.b(returnType)).toString();
                    x8.h_2.h(signature, "toString(...)");
                    bd.b_2 methodVisitor = memberVisitor.a(methodName, signature);
                    Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
                    x8.h_2.h(declaredAnnotations, "getDeclaredAnnotations(...)");
                    // Annotations on the method itself go through methodVisitor.c.a.q together
                    // with methodVisitor.b. A null visitor means that annotation is skipped;
                    // otherwise c1_2.g fills in its arguments.
                    for (Annotation annotation : declaredAnnotations) {
                        x8.h_2.f(annotation);
                        Class annotationClass = s8.a_2.P(s8.a_2.I(annotation));
                        id.b_2 classId = qc.e_2.a(annotationClass);
                        pc.a_2 source = new pc.a_2(annotation);
                        bd.m_2 argumentVisitor = methodVisitor.c.a.q(classId, source, methodVisitor.b);
                        if (argumentVisitor != null) {
                            c1_2.g(argumentVisitor, annotation, annotationClass);
                        }
                    }
                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    x8.h_2.h(parameterAnnotations, "getParameterAnnotations(...)");
                    int parameterCount = parameterAnnotations.length;
                    // Parameter annotations are reported at their raw position in
                    // getParameterAnnotations with no offset, unlike the constructor loop below.
                    for (int index = 0; index < parameterCount; index++) {
                        Annotation[] annotationsAtIndex = parameterAnnotations[index];
                        x8.h_2.f(annotationsAtIndex);
                        for (Annotation annotation : annotationsAtIndex) {
                            Class annotationClass = s8.a_2.P(s8.a_2.I(annotation));
                            bd.m_2 argumentVisitor = methodVisitor.c(index, qc.e_2.a(annotationClass), new pc.a_2(annotation));
                            if (argumentVisitor != null) {
                                c1_2.g(argumentVisitor, annotation, annotationClass);
                            }
                        }
                    }
                    // The method's visitor is closed only after all of its annotations have been
                    // reported, and this also happens for a method with none.
                    methodVisitor.a();
                }
                Constructor[] declaredConstructors = klass.getDeclaredConstructors();
                x8.h_2.h(declaredConstructors, "getDeclaredConstructors(...)");
                for (Constructor constructor : declaredConstructors) {
                    id.f_2 constructorName = id.h_2.e;
                    x8.h_2.f(constructor);
                    StringBuilder builder = new StringBuilder("(");
                    Class[] parameterTypes = constructor.getParameterTypes();
                    x8.h_2.h(parameterTypes, "getParameterTypes(...)");
                    for (Class parameterType : parameterTypes) {
                        x8.h_2.f(parameterType);
                        builder.append(qc.e_2.b(parameterType));
                    }
                    // Every constructor signature ends in ")V", and every constructor is reported
                    // under the same name, id.h_2.e.
                    String constructorSignature = builder.append(")V").toString();
                    x8.h_2.h(constructorSignature, "toString(...)");
                    bd.b_2 constructorVisitor = memberVisitor.a(constructorName, constructorSignature);
                    Annotation[] declaredAnnotations = constructor.getDeclaredAnnotations();
                    x8.h_2.h(declaredAnnotations, "getDeclaredAnnotations(...)");
                    for (Annotation annotation : declaredAnnotations) {
                        x8.h_2.f(annotation);
                        Class annotationClass = s8.a_2.P(s8.a_2.I(annotation));
                        id.b_2 classId = qc.e_2.a(annotationClass);
                        pc.a_2 source = new pc.a_2(annotation);
                        bd.m_2 argumentVisitor = constructorVisitor.c.a.q(classId, source, constructorVisitor.b);
                        if (argumentVisitor != null) {
                            c1_2.g(argumentVisitor, annotation, annotationClass);
                        }
                    }
                    Annotation[][] parameterAnnotations = constructor.getParameterAnnotations();
                    x8.h_2.f(parameterAnnotations);
                    // An empty annotation array skips the offset arithmetic entirely.
                    if (parameterAnnotations.length != 0) {
                        // synthetic leading parameters carry no annotations
                        int offset = constructor.getParameterTypes().length - parameterAnnotations.length;
                        int annotatedCount = parameterAnnotations.length;
                        for (int index = 0; index < annotatedCount; index++) {
                            Annotation[] annotationsAtIndex = parameterAnnotations[index];
                            x8.h_2.f(annotationsAtIndex);
                            for (Annotation annotation : annotationsAtIndex) {
                                Class annotationClass = s8.a_2.P(s8.a_2.I(annotation));
                                bd.m_2 argumentVisitor = constructorVisitor.c(index + offset, qc.e_2.a(annotationClass), new pc.a_2(annotation));
                                if (argumentVisitor != null) {
                                    c1_2.g(argumentVisitor, annotation, annotationClass);
                                }
                            }
                        }
                    }
                    constructorVisitor.a();
                }
                Field[] fields = klass.getDeclaredFields();
                x8.h_2.h(fields, "getDeclaredFields(...)");
                for (Field field : fields) {
                    id.f_2 fieldName = id.f_2.e(field.getName());
                    Class fieldType = field.getType();
                    x8.h_2.h(fieldType, "getType(...)");
                    String desc = qc.e_2.b(fieldType);
                    x8.h_2.i(desc, "desc");
                    String name = fieldName.b();
                    x8.h_2.h(name, "asString(...)");
                    // Fields are keyed by a name-and-type signature from lp1.j rather than by a
                    // visitor. Their annotations are gathered into a fresh list for each field.
                    bd.g0_2 memberSignature = lp1.j(name, desc);
                    ArrayList memberAnnotationList = new ArrayList<>();
                    Annotation[] declaredAnnotations = field.getDeclaredAnnotations();
                    x8.h_2.h(declaredAnnotations, "getDeclaredAnnotations(...)");
                    for (Annotation annotation : declaredAnnotations) {
                        x8.h_2.f(annotation);
                        Class annotationClass = s8.a_2.P(s8.a_2.I(annotation));
                        id.b_2 classId = qc.e_2.a(annotationClass);
                        pc.a_2 source = new pc.a_2(annotation);
                        bd.m_2 argumentVisitor = memberVisitor.a.q(classId, source, memberAnnotationList);
                        if (argumentVisitor != null) {
                            c1_2.g(argumentVisitor, annotation, annotationClass);
                        }
                    }
                    // Only a field with at least one collected annotation gets an entry in
                    // memberVisitor.b.
                    if (!memberAnnotationList.isEmpty()) {
                        memberVisitor.b.put(memberSignature, memberAnnotationList);
                    }
                }
                return new bd.i_2(memberAnnotations, propertyConstants, annotationParametersDefaultValues);
            }
            case 15: {
                ge.h_2 target = (ge.h_2) this.captured;
                x8.h_2.f(p1);
                // The argument passes through x8.h_2.f and is then added to the captured ge.h_2.
                target.add(p1);
                return unit;
            }
            case 16:
                return resolveType((kc.b0_2) p1);
            case 17:
                return resolveType((kc.b0_2) p1);
            case 18: {
                id.c_2 fqName = (id.c_2) p1;
                x8.h_2.i(fqName, "fqName");
                vd.a_2 provider = (vd.a_2) this.captured;
                // A fragment found for fqName has H0 called on it with the provider's components
                // before it is returned. If no fragment is found, the result is null and H0 is not
                // called.
                vd.q_2 fragment = provider.d(fqName);
                Object initialized = null;
                if (fragment != null) {
                    vd.m_2 components = provider.d;
                    // The provider's components must already be set once a lookup finds a
                    // fragment. If they are still null, x8.h_2.X is called with the field's name
                    // and the branch ends by throwing.
                    if (components == null) {
                        x8.h_2.X("components");
                        throw null;
                    }
                    fragment.H0(components);
                    initialized = fragment;
                }
                return initialized;
            }
            case 19: {
                vd.h_2 key = (vd.h_2) p1;
                x8.h_2.i(key, "key");
                vd.j_2 deserializer = (vd.j_2) this.captured;
                Set blockedClassIds = vd.j_2.c;
                deserializer.getClass();
                vd.m_2 components = deserializer.a;
                // The factories in components.k are tried in order, and the first non-null class
                // is returned before the blocked set or any class data is consulted.
                Iterator factories = components.k.iterator();
                // a registered factory may supply the class directly
                while (factories.hasNext()) {
                    kc.f_2 created = ((mc.c_2) factories.next()).c(key.a);
                    if (created != null) {
                        return created;
                    }
                }
                id.b_2 classId = key.a;
                // Ids listed in vd.j_2.c are refused here, even when class data for them might
                // exist.
                if (vd.j_2.c.contains(classId)) {
                    return null;
                }
                vd.f_2 classData = key.b;
                // Class data carried in the key is preferred. Otherwise components.d.a looks it up
                // by id, and a miss returns null.
                if (classData == null) {
                    classData = components.d.a(classId);
                    if (classData == null) {
                        return null;
                    }
                }
                fd.f_2 nameResolver = classData.a;
                dd.j_2 classProto = classData.b;
                fd.a_2 metadataVersion = classData.c;
                u0_2 sourceElement = classData.d;
                id.b_2 outerClassId = classId.f();
                x2.n_2 outerContext;
                // A class id whose f() is null is placed inside a package fragment. Any other id
                // takes its context from its outer class.
                if (outerClassId == null) {
                    id.c_2 packageFqName = classId.g();
                    x8.h_2.h(packageFqName, "getPackageFqName(...)");
                    Iterator fragments = wf.a_2.s0(components.f, packageFqName).iterator();
                    Object found = null;
                    // The first fragment in order wins if it is either not a vd.q_2 or a vd.q_2
                    // whose y0().m() contains the short class name. If no fragment qualifies, null
                    // is returned.
                    while (fragments.hasNext()) {
                        Object candidate = fragments.next();
                        kc.g0_2 candidateFragment = (kc.g0_2) candidate;
                        if (!(candidateFragment instanceof vd.q_2)) {
                            found = candidate;
                            break;
                        }
                        vd.q_2 deserializedFragment = (vd.q_2) candidateFragment;
                        id.f_2 shortName = classId.i();
                        x8.h_2.h(shortName, "getShortClassName(...)");
                        deserializedFragment.getClass();
                        if (((xd.p_2) deserializedFragment.y0()).m().contains(shortName)) {
                            found = candidate;
                            break;
                        }
                    }
                    kc.g0_2 packageFragment = (kc.g0_2) found;
                    if (packageFragment == null) {
                        return null;
                    }
                    vd.m_2 deserializerComponents = deserializer.a;
                    w0_2 typeTable = classProto.e0;
                    x8.h_2.h(typeTable, "getTypeTable(...)");
                    fd.h_2 typeTableWrapper = new fd.h_2(typeTable);
                    d1 versionRequirementTable = classProto.g0;
                    x8.h_2.h(versionRequirementTable, "getVersionRequirementTable(...)");
                    // The new context is built from the class proto's type table and its version
                    // requirement table, together with the metadata version, and null is passed as
                    // the last argument.
                    outerContext = deserializerComponents.a(packageFragment, nameResolver, typeTableWrapper,
                            lp1.e(versionRequirementTable), metadataVersion, null);
                } else {
                    // The outer class is resolved through deserializer.a, which handles nesting
                    // with one call per enclosing level. It must be an xd.i_2 whose H0().m() lists
                    // this short name, or null is returned.
                    kc.f_2 outerClass = deserializer.a(outerClassId, null);
                    xd.i_2 outerDescriptor;
                    if (outerClass instanceof xd.i_2) {
                        outerDescriptor = (xd.i_2) outerClass;
                    } else {
                        outerDescriptor = null;
                    }
                    if (outerDescriptor == null) {
                        return null;
                    }
                    id.f_2 shortName = classId.i();
                    x8.h_2.h(shortName, "getShortClassName(...)");
                    if (!outerDescriptor.H0().m().contains(shortName)) {
                        return null;
                    }
                    // A nested class reuses the L context of its outer descriptor.
                    outerContext = outerDescriptor.L;
                }
                return new xd.i_2(outerContext, classProto, nameResolver, metadataVersion, sourceElement);
            }
            case 20: {
                x8.h_2.i((id.b_2) p1, "it");
                Object source = ((vd.q_2) this.captured).t;
                // When the captured fragment's t is null, u0_2.a is returned instead, so the
                // result is never null.
                return source == null ? u0_2.a : source;
            }
            case 21: {
                ae.h_2 kotlinTypeRefiner = (ae.h_2) p1;
                x8.h_2.i(kotlinTypeRefiner, "kotlinTypeRefiner");
                // The captured type is refined with the given refiner, and f() of that result is
                // returned.
                return ((zd.a0_2) this.captured).h(kotlinTypeRefiner).f();
            }
            case 22: {
                zd.d1 request = (zd.d1) p1;
                e1_2 resolver = (e1_2) this.captured;
                kc.a1_2 parameter = request.a;
                resolver.getClass();
                zd.c_2 attributes = request.b;
                xc.a_2 typeAttributes = (xc.a_2) attributes;
                Set upperBoundsInProgress = typeAttributes.e;
                zd.b0_2 upperBound;
                // The set in attributes.e decides whether this parameter is already being handled.
                // Each nested erasure below adds the current parameter to that set, so finding the
                // parameter here returns resolver.a(attributes) instead of recursing again.
                if (upperBoundsInProgress != null && upperBoundsInProgress.contains(parameter.a())) {
                    upperBound = resolver.a(attributes);
                } else {
                    zd.g0_2 defaultType = parameter.j();
                    x8.h_2.h(defaultType, "getDefaultType(...)");
                    LinkedHashSet visitedTypeParameters = new LinkedHashSet<>();
                    // wf.a_2.T, starting from the parameter's default type, collects type
                    // parameters into visitedTypeParameters in insertion order.
                    wf.a_2.T(defaultType, defaultType, visitedTypeParameters, upperBoundsInProgress);
                    int expectedSize = z8.b_2.H(kb.n_2.c1(visitedTypeParameters));
                    // The map capacity is z8.b_2.H of the collected count, raised to 16 when
                    // smaller; for example, an H result of 4 still allocates 16.
                    int capacity = expectedSize < 16 ? 16 : expectedSize;
                    Map substitutions = new LinkedHashMap<>(capacity);
                    for (kc.a1_2 visited : (LinkedHashSet<kc.a1_2>) visitedTypeParameters) {
                        zd.l0_2 projection;
                        // Parameters already in the set get the o1_2.l projection. Each other
                        // parameter gets a bound erased with a copy of the attributes whose set
                        // also holds the current parameter, built by kb.a0_2.m0 or, when the set
                        // was null, by z8.b_2.Z.
                        if (upperBoundsInProgress != null && upperBoundsInProgress.contains(visited)) {
                            projection = o1_2.l(visited, attributes);
                        } else {
                            Set inProgress = typeAttributes.e;
                            zd.b0_2 erasedBound = resolver.b(visited,
                                    xc.a_2.f(typeAttributes, null, false,
                                            inProgress != null ? kb.a0_2.m0(inProgress, parameter) : z8.b_2.Z(parameter),
                                            null, 47));
                            resolver.a.getClass();
                            projection = x9.d_2.g(visited, attributes, resolver, erasedBound);
                        }
                        // The projections are keyed by each visited parameter's g() value.
                        substitutions.put(visited.g(), projection);
                    }
                    vd.i_2 emptySubstitution = zd.c1_2.b;
                    l1_2 substitutor = l1_2.e(new zd.b1_2(substitutions, false));
                    List upperBounds = parameter.getUpperBounds();
                    x8.h_2.h(upperBounds, "getUpperBounds(...)");
                    // The declared upper bounds are run through a substitutor built from these
                    // projections.
                    lb.h_2 computedBounds = resolver.c(substitutor, upperBounds, attributes);
                    if (!computedBounds.d.isEmpty()) {
                        resolver.b.getClass();
                        // More than one computed bound is rejected with an
                        // IllegalArgumentException. Exactly one bound is returned as it is, and no
                        // bounds at all falls back to resolver.a(attributes).
                        if (computedBounds.d.x != 1) {
                            String message = "Should only be one computed upper bound if no need to intersect all bounds"
                                    .toString();
                            throw new IllegalArgumentException(message);
                        }
                        upperBound = (zd.b0_2) kb.q_2.C1(computedBounds);
                    } else {
                        upperBound = resolver.a(attributes);
                    }
                }
                return upperBound;
            }
            case 23:
                x8.h_2.i((String) p1, "it");
                // Returns the counter's value from before the increment, as getAndIncrement does,
                // so successive calls count up, for example 0, 1, 2 from a start of 0. The string
                // itself is not used.
                return ((zd.s0_2) this.captured).b.getAndIncrement();
            case 24:
                x8.h_2.i(p1, "it");
                // The argument is ignored, and the captured function's b() result is returned.
                return ((ub.a_2) this.captured).b();
            case 26: {
                ac.c_2 range = (ac.c_2) p1;
                x8.h_2.i(range, "it");
                // The captured text and the given range are passed to je.k_2.c0.
                return je.k_2.c0((CharSequence) this.captured, range);
            }
            case 27:
                invoke((Throwable) p1);
                return unit;
            default: {
                // Any kind not listed above, including 25 and any value above 27, lands here.
                e.b_2 result = (e.b_2) p1;
                x8.h_2.i(result, "it");
                BaseActivity activity = (BaseActivity) this.captured;
                r8.c_2 callbackRef = activity.callbackRef;
                pe.j_2 handler = new pe.j_2(1, activity);
                df.a_2 pendingCallback = (df.a_2) callbackRef.k;
                // The pending callback is taken and its slot cleared before the handler runs. A
                // later result therefore cannot reach the same callback again, and a callback
                // stored while the handler runs is not wiped afterward.
                callbackRef.k = null;
                handler.i(result, pendingCallback);
                return unit;
            }
        }
    }

    /**
     * Completion handler used by kinds 0 and 27; every other kind reaches the default branch.
     */
    public final void invoke(Throwable cause) {
        switch (this.kind) {
            case 0: {
                // A non-null cause is wrapped in an i_2 and sent through the store's g before
                // cleanup; a null cause skips only this step.
                if (cause != null) {
                    ((l0_2) this.captured).g.e(new i_2(cause));
                }
                Object lock = l0_2.k;
                l0_2 store = (l0_2) this.captured;
                // Removing the store's absolute file path from l0_2.j happens under the l0_2.k
                // lock, so it cannot interleave with other code holding that lock. This removal
                // runs whether or not there was a cause.
                synchronized (lock) {
                    l0_2.j.remove(store.c().getAbsolutePath());
                }
                return;
            }
            // Kind 27 only calls b() on the captured se.h_2 and ignores the throwable.
            case 27:
                ((se.h_2) this.captured).b();
                return;
            default:
                PrefsReader.w(this.captured);
                throw null;
        }
    }
}
