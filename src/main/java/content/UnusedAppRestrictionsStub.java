package content;

import androidx.core.content.UnusedAppRestrictionsBackportService;

import stubs.ServiceStubBase;

/**
 * ServiceStubBase subclass that keeps the backport service it was constructed with in a public
 * final field.
 */
public final class UnusedAppRestrictionsStub extends ServiceStubBase {
    public final UnusedAppRestrictionsBackportService service;

    public UnusedAppRestrictionsStub(UnusedAppRestrictionsBackportService service) {
        super();
        this.service = service;
    }
}
