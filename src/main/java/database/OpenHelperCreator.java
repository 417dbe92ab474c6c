package database;

public final class OpenHelperCreator implements i1.i_2 {
    @Override
    public final i1.j_2 a(i1.h_2 configuration) {
        // Passes configuration fields a through e to j1.k_2 in exactly this order.
        return new j1.k_2(configuration.a, configuration.b, configuration.c, configuration.d, configuration.e);
    }
}
