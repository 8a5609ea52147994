precision mediump float;
uniform float iTime;
uniform float tuner;
in vec2 texcoord;
out vec4 fragColor;
void main() {
  float ring = abs(sin(length(texcoord - 0.5) * 20.0 - iTime * 6.0));
  fragColor = vec4(0.2, 0.5, 1.0, 1.0) * ring * tuner;
}
