// Stand-in for the config type that app.config.ConfigSource hands out. Which library it comes from
// is not known, and nothing reads a member of it.
package app.config;

public interface Config {
}
