package org.neo4j.gds.compat;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

@Generated(from = "ProxyUtil.LogMessage", generator = "Immutables")
public final class ImmutableLogMessage implements ProxyUtil.LogMessage {
  private final ProxyUtil.LogLevel logLevel;
  private final String message;
  private final Throwable reason;
  private final Object[] args;

  private ImmutableLogMessage(
      ProxyUtil.LogLevel logLevel,
      String message,
      Optional<? extends Throwable> reason,
      Optional<? extends Object[]> args) {
    this.logLevel = Objects.requireNonNull(logLevel, "logLevel");
    this.message = Objects.requireNonNull(message, "message");
    this.reason = reason.orElse(null);
    this.args = args.orElse(null);
  }

  private ImmutableLogMessage(
      ProxyUtil.LogLevel logLevel,
      String message,
      Throwable reason,
      Object[] args) {
    this.logLevel = Objects.requireNonNull(logLevel, "logLevel");
    this.message = Objects.requireNonNull(message, "message");
    this.reason = reason;
    this.args = args;
  }

  private ImmutableLogMessage(
      ImmutableLogMessage original,
      ProxyUtil.LogLevel logLevel,
      String message,
      Throwable reason,
      Object[] args) {
    this.logLevel = logLevel;
    this.message = message;
    this.reason = reason;
    this.args = args;
  }

  @Override
  public ProxyUtil.LogLevel logLevel() {
    return logLevel;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public Optional<Throwable> reason() {
    return Optional.ofNullable(reason);
  }

  @Override
  public Optional<Object[]> args() {
    return Optional.ofNullable(args);
  }

  public final ImmutableLogMessage withLogLevel(ProxyUtil.LogLevel value) {
    ProxyUtil.LogLevel newValue = Objects.requireNonNull(value, "logLevel");
    if (this.logLevel == newValue) return this;
    return new ImmutableLogMessage(this, newValue, this.message, this.reason, this.args);
  }

  public final ImmutableLogMessage withMessage(String value) {
    String newValue = Objects.requireNonNull(value, "message");
    if (this.message.equals(newValue)) return this;
    return new ImmutableLogMessage(this, this.logLevel, newValue, this.reason, this.args);
  }

  public final ImmutableLogMessage withReason(Throwable value) {
    Throwable newValue = value;
    if (this.reason == newValue) return this;
    return new ImmutableLogMessage(this, this.logLevel, this.message, newValue, this.args);
  }

  public final ImmutableLogMessage withReason(Optional<? extends Throwable> optional) {
    Throwable value = optional.orElse(null);
    if (this.reason == value) return this;
    return new ImmutableLogMessage(this, this.logLevel, this.message, value, this.args);
  }

  public final ImmutableLogMessage withArgs(Object[] value) {
    Object[] newValue = value;
    if (this.args == newValue) return this;
    return new ImmutableLogMessage(this, this.logLevel, this.message, this.reason, newValue);
  }

  public final ImmutableLogMessage withArgs(Optional<? extends Object[]> optional) {
    Object[] value = optional.orElse(null);
    if (this.args == value) return this;
    return new ImmutableLogMessage(this, this.logLevel, this.message, this.reason, value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLogMessage
        && equalTo(0, (ImmutableLogMessage) another);
  }

  private boolean equalTo(int synthetic, ImmutableLogMessage another) {
    return logLevel.equals(another.logLevel)
        && message.equals(another.message)
        && Objects.equals(reason, another.reason)
        && Objects.equals(args, another.args);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + logLevel.hashCode();
    h += (h << 5) + message.hashCode();
    h += (h << 5) + Objects.hashCode(reason);
    h += (h << 5) + Objects.hashCode(args);
    return h;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("LogMessage{");
    builder.append("logLevel=").append(logLevel);
    builder.append(", ");
    builder.append("message=").append(message);
    if (reason != null) {
      builder.append(", ");
      builder.append("reason=").append(reason);
    }
    if (args != null) {
      builder.append(", ");
      builder.append("args=").append(args);
    }
    return builder.append("}").toString();
  }

  public static ProxyUtil.LogMessage of(
      ProxyUtil.LogLevel logLevel,
      String message,
      Optional<? extends Throwable> reason,
      Optional<? extends Object[]> args) {
    return new ImmutableLogMessage(logLevel, message, reason, args);
  }

  public static ProxyUtil.LogMessage of(
      ProxyUtil.LogLevel logLevel,
      String message,
      Throwable reason,
      Object[] args) {
    return new ImmutableLogMessage(logLevel, message, reason, args);
  }

  static ProxyUtil.LogMessage copyOf(ProxyUtil.LogMessage instance) {
    if (instance instanceof ImmutableLogMessage) {
      return (ImmutableLogMessage) instance;
    }
    return ImmutableLogMessage.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "ProxyUtil.LogMessage", generator = "Immutables")
  static final class Builder {
    private static final long INIT_BIT_LOG_LEVEL = 0x1L;
    private static final long INIT_BIT_MESSAGE = 0x2L;
    private long initBits = 0x3L;

    private ProxyUtil.LogLevel logLevel;
    private String message;
    private Throwable reason;
    private Object[] args;

    private Builder() {
    }

    public final Builder from(ImmutableLogMessage instance) {
      return from((ProxyUtil.LogMessage) instance);
    }

    final Builder from(ProxyUtil.LogMessage instance) {
      Objects.requireNonNull(instance, "instance");
      logLevel(instance.logLevel());
      message(instance.message());
      Optional<Throwable> reasonOptional = instance.reason();
      if (reasonOptional.isPresent()) {
        reason(reasonOptional);
      }
      Optional<Object[]> argsOptional = instance.args();
      if (argsOptional.isPresent()) {
        args(argsOptional);
      }
      return this;
    }

    public final Builder logLevel(ProxyUtil.LogLevel logLevel) {
      this.logLevel = Objects.requireNonNull(logLevel, "logLevel");
      initBits &= ~INIT_BIT_LOG_LEVEL;
      return this;
    }

    public final Builder message(String message) {
      this.message = Objects.requireNonNull(message, "message");
      initBits &= ~INIT_BIT_MESSAGE;
      return this;
    }

    public final Builder reason(Throwable reason) {
      this.reason = reason;
      return this;
    }

    public final Builder reason(Optional<? extends Throwable> reason) {
      this.reason = reason.orElse(null);
      return this;
    }

    public final Builder args(Object[] args) {
      this.args = args;
      return this;
    }

    public final Builder args(Optional<? extends Object[]> args) {
      this.args = args.orElse(null);
      return this;
    }

    public Builder clear() {
      initBits = 0x3L;
      logLevel = null;
      message = null;
      reason = null;
      args = null;
      return this;
    }

    public ProxyUtil.LogMessage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLogMessage(null, logLevel, message, reason, args);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LOG_LEVEL) != 0) attributes.add("logLevel");
      if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
      return "Cannot build LogMessage, some of required attributes are not set " + attributes;
    }
  }
}
