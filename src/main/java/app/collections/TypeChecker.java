/*
 * Declares the operations that type checking needs over type references, simple, flexible,
 * captured and not-null types, constructors, parameters and argument lists. Queries return
 * booleans or counts, and accessors fetch arguments, parameters and list items by index.
 * Conversion methods return concrete implementation types such as SimpleTypeImpl,
 * FlexibleTypeImpl, CapturedTypeImpl or NotNullWrapper.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import captured.CapturedTypeConstructor;
import captured.CapturedTypeImpl;
import resolve.TypeSource;
import types.ConstructorImpl;
import types.FlexibleTypeImpl;
import types.ItemHolder;
import types.NotNullWrapper;
import types.SimpleTypeImpl;
import types.TypeWrapper;
import types.UnwrappedType;

public interface TypeChecker {
    /**
     * Returns the concrete constructor of a simple type; typeConstructor returns the same
     * ConstructorImpl kind for any TypeRef.
     */
    ConstructorImpl simpleConstructor(SimpleTypeRef simpleType);

    SimpleTypeImpl lowerSimpleType(TypeRef type);

    boolean dependsOn(TypeParameter parameter, TypeConstructor constructor);

    boolean isStubType(SimpleTypeRef simpleType);

    boolean isNullableType(TypeRef type);

    boolean isAnyConstructor(TypeConstructor constructor);

    /**
     * Index-based argument accessor for simple types; typeArgumentAt does the same for any
     * TypeRef, and argumentCount gives their number.
     */
    ItemHolder argumentAt(SimpleTypeRef simpleType, int index);

    /**
     * Pairs with parameterCount and parametersOf, which expose the parameters of a constructor as
     * a count and as a raw list.
     */
    TypeParameter parameterAt(TypeConstructor constructor, int index);

    boolean isError(UnwrappedType unwrapped);

    boolean isNothingConstructor(TypeConstructor constructor);

    boolean isMarkedNullable(SimpleTypeRef simpleType);

    UnwrappedType projectedType(ItemHolder argument);

    SimpleTypeRef originalType(SimpleTypeRef simpleType);

    boolean isStarProjection(ItemHolder argument);

    int parameterCount(TypeConstructor constructor);

    boolean sameConstructor(TypeConstructor first, TypeConstructor second);

    /**
     * checkSimpleType, checkCapture, checkConstructor and checkType are the interface's only
     * methods that return nothing.
     */
    void checkSimpleType(SimpleTypeRef simpleType);

    /**
     * Returns a raw List, whereas argumentList returns a TypedList and accepts simple types only.
     */
    List argumentsOf(TypeRef type);

    SimpleTypeImpl upperSimpleType(TypeRef type);

    /**
     * listSize and listItem read a TypedList by count and by index.
     */
    int listSize(TypedList list);

    boolean isDynamic(TypeRef type);

    CapturedTypeConstructor capturedConstructor(CapturedType capturedType);

    boolean isDenotable(TypeConstructor constructor);

    /**
     * Takes the wanted nullability as a flag and returns a simple type implementation.
     */
    SimpleTypeImpl withNullability(SimpleTypeRef simpleType, boolean nullable);

    ConstructorImpl typeConstructor(TypeRef type);

    Collection possibleTypes(SimpleTypeRef simpleType);

    boolean isFlexible(TypeRef type);

    SimpleTypeImpl asSimpleType(TypeRef type);

    TypeWrapper asWrappedType(TypeRef type);

    int argumentCount(TypeRef type);

    ItemHolder listItem(TypedList list, int index);

    SimpleTypeImpl originalOf(NotNullType notNullType);

    void checkCapture(SimpleTypeRef simpleType);

    CapturedTypeImpl asCapturedType(SimpleTypeRef simpleType);

    Collection supertypes(TypeConstructor constructor);

    SimpleTypeImpl toSimpleImpl(SimpleTypeRef simpleType);

    boolean isClassConstructor(TypeConstructor constructor);

    CapturedType captureOf(SimpleTypeRef simpleType);

    boolean isMarkedNullableType(TypeRef type);

    boolean isOldCaptured(CapturedType capturedType);

    ItemHolder projectionOf(TypeSource source);

    /**
     * lowerBound and upperBound read the two bounds of a flexible type; lowerSimpleType and
     * upperSimpleType accept any TypeRef instead.
     */
    SimpleTypeImpl lowerBound(FlexibleType flexibleType);

    ItemHolder typeArgumentAt(TypeRef type, int index);

    SimpleTypeImpl upperBound(FlexibleType flexibleType);

    UnwrappedType lowerTypeOf(CapturedType capturedType);

    boolean isProjectionNotNull(CapturedType capturedType);

    boolean isIntegerLiteral(TypeConstructor constructor);

    void checkConstructor(SimpleTypeRef simpleType, TypeConstructor constructor);

    void checkType(TypeRef type);

    boolean isSingleClassifier(SimpleTypeRef simpleType);

    TypedList argumentList(SimpleTypeRef simpleType);

    TypeRef notNullType(TypeRef type);

    /**
     * Variance is read both from a projection argument here and from a declared parameter in
     * parameterVariance.
     */
    TypeVariance projectionVariance(ItemHolder argument);

    TypeVariance parameterVariance(TypeParameter parameter);

    boolean isPrimitive(SimpleTypeRef simpleType);

    FlexibleTypeImpl asFlexibleImpl(TypeRef type);

    NotNullWrapper asNotNull(SimpleTypeRef simpleType);

    UnwrappedType unwrap(TypeRef type);

    boolean isIntersection(TypeConstructor constructor);

    boolean identical(SimpleTypeRef first, SimpleTypeRef second);

    boolean isCommonFinal(TypeConstructor constructor);

    boolean isClassType(SimpleTypeRef simpleType);

    /**
     * Takes a raw ArrayList of types and returns one unwrapped type.
     */
    UnwrappedType intersect(ArrayList types);

    List parametersOf(TypeConstructor constructor);

    CaptureStatus captureStatus(CapturedType capturedType);
}
