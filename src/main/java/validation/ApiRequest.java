/*
 * Value holder for a request description that keeps name, components, arguments and tag out of
 * nine constructor arguments.
 */
package validation;

import java.util.ArrayList;

public final class ApiRequest {
    public static final j3.a_2 Companion = new j3.a_2(0);
    public final String name;
    public final ArrayList components;
    public final ArrayList arguments;
    public final String tag;

    public ApiRequest(String name, int method, int type, String description, ArrayList components, ArrayList arguments, String reference, String source, String tag) {
        // Method and type are each handed to d6.b_2.h with their label before any field is
        // assigned.
        d6.b_2.h(method, "method");
        d6.b_2.h(type, "type");
        this.name = name;
        this.components = components;
        this.arguments = arguments;
        this.tag = tag;
    }
}
