// Stand-in for the value type that app.config.ConfigSource accepts. Which library it comes from is
// not known, and nothing reads a member of it.
package app.config;

public interface ConfigValue {
}
