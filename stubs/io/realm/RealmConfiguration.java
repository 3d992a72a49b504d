// Stands in for Realm's runtime (io.realm:realm-android-library, whose native engine can't load here).
package io.realm;

import io.realm.internal.RealmProxyMediator;

public class RealmConfiguration {

    final String name;
    final RealmProxyMediator mediator;

    private RealmConfiguration(String name, RealmProxyMediator mediator) {
        this.name = name;
        this.mediator = mediator;
    }

    public static class Builder {

        private String name;
        private Object module;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Returns the builder without recording anything in this stub, whereas Realm's builder
         * records a delete-on-migration flag.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder modules(Object module) {
            this.module = module;
            return this;
        }

        /**
         * The version is ignored in this stub, while Realm's builder stores it in the built
         * configuration.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            String mediatorName = "io.realm." + module.getClass().getSimpleName() + "Mediator";
            try {
                return new RealmConfiguration(name, (RealmProxyMediator) Class.forName(mediatorName).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not find " + mediatorName, e);
            }
        }
    }
}
