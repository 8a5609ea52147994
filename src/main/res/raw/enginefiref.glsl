precision mediump float;
uniform sampler2D main_texture;
in vec2 texcoord;
out vec4 fragColor;
void main() {
  fragColor = texture(main_texture, texcoord);
}
