precision mediump float;
uniform sampler2D main_texture;
uniform float iTime;
uniform float tuner;
in vec2 texcoord;
out vec4 fragColor;
void main() {
  fragColor = texture(main_texture, vec2(texcoord.x, texcoord.y + iTime)) * tuner;
}
