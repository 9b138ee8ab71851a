/*
 * Groups a type parameter with an in-projection and an out-projection type in final fields. The
 * constructor passes each argument to h_2.i with its name before storing any of them.
 */
package types;

import app.priority.a1_2;

import x8.h_2;

import zd.b0_2;

/**
 * A type parameter together with its in-projection and out-projection.
 */
public final class TypeParameterProjection {

    public final b0_2 inProjection;

    public final b0_2 outProjection;

    public final a1_2 typeParameter;

    public TypeParameterProjection(a1_2 typeParameter, b0_2 inProjection, b0_2 outProjection) {
        h_2.i(typeParameter, "typeParameter");
        h_2.i(inProjection, "inProjection");
        h_2.i(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }
}
